// Stand-in for ZlwAudioRecorder (the microphone; not served here): records with AudioRecord from start() to stop() into a WAV file in the cache dir.
package com.zlw.main.recorderlib;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper.RecordState;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Instant;
import java.util.concurrent.atomic.AtomicBoolean;

public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();

    private RecordConfig config = new RecordConfig();
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;
    private AtomicBoolean recording;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void changeRecordConfig(RecordConfig config) {
        this.config = config;
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public synchronized void start() {
        if (recording != null && recording.get()) {
            return;
        }
        AtomicBoolean on = new AtomicBoolean(true);
        recording = on;
        RecordConfig c = config;
        new Thread(() -> record(c, on), "RecordManager").start();
        notifyState(RecordState.RECORDING);
    }

    public synchronized void stop() {
        if (recording != null && recording.getAndSet(false)) {
            notifyState(RecordState.STOP);
        }
    }

    private void record(RecordConfig c, AtomicBoolean on) {
        int rate = c.getSampleRate();
        int encoding = c.getEncodingConfig();
        // Fall back to 16-bit where the device does not record the configured encoding.
        if (AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, encoding) <= 0) {
            encoding = AudioFormat.ENCODING_PCM_16BIT;
        }
        int bits = encoding == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        int byteRate = rate * bits / 8;
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, encoding), byteRate / 10);
        AudioRecord audioRecord = null;
        try {
            // The stub finds the application itself through ActivityThread, so nothing has to be
            // set up before start(); the real RecordManager must first be given the application
            // through init(Application, boolean).
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            File dir = new File(app.getCacheDir(), "record");
            dir.mkdirs();
            // Every recording becomes a new WAV file in the cache dir's record folder, because the
            // stub has no setting for the output format or folder; the real recorder lets the
            // caller change both.
            File file = new File(dir, "record_" + System.currentTimeMillis() + ".wav");
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO, encoding, bufferSize * 2);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IOException("录音初始化失败");
            }
            try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(0);
                out.write(new byte[44]);
                byte[] buffer = new byte[bufferSize];
                long size = 0;
                audioRecord.startRecording();
                long t0 = Instant.now().toEpochMilli();
                while (on.get()) {
                    int n = audioRecord.read(buffer, 0, buffer.length);
                    if (n < 0) {
                        throw new IOException("录音失败: " + n);
                    }
                    out.write(buffer, 0, n);
                    size += n;
                    // Where reads do not wait for the microphone (no real device), keep to real time.
                    long ahead = size * 1000 / byteRate - (Instant.now().toEpochMilli() - t0);
                    if (ahead > 0) {
                        Thread.sleep(ahead);
                    }
                }
                audioRecord.stop();
                out.seek(0);
                out.write(wavHeader(size, rate, bits));
            }
            post(() -> {
                if (stateListener != null) {
                    stateListener.onStateChange(RecordState.FINISH);
                }
                if (resultListener != null) {
                    resultListener.onResult(file);
                }
                if (stateListener != null) {
                    stateListener.onStateChange(RecordState.IDLE);
                }
            });
        } catch (Exception e) {
            on.set(false);
            post(() -> {
                if (stateListener != null) {
                    stateListener.onError(e.getMessage() == null ? e.toString() : e.getMessage());
                }
            });
        } finally {
            if (audioRecord != null) {
                audioRecord.release();
            }
        }
    }

    private static byte[] wavHeader(long dataSize, int rate, int bits) {
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt((int) (36 + dataSize)).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate)
                .putInt(rate * bits / 8).putShort((short) (bits / 8)).putShort((short) bits);
        b.put("data".getBytes()).putInt((int) dataSize);
        return b.array();
    }

    private void notifyState(RecordState state) {
        post(() -> {
            if (stateListener != null) {
                stateListener.onStateChange(state);
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
