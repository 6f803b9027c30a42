// Stand-in for ZlwAudioRecorder (the microphone; not served here): the recording settings (mono PCM in a WAV file).
package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;

/**
 * Unlike the library's, it has no format, channel or folder setting.
 */
public class RecordConfig {
    private int sampleRate = 16000;
    private int encodingConfig = AudioFormat.ENCODING_PCM_16BIT;

    public RecordConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public RecordConfig setEncodingConfig(int encodingConfig) {
        this.encodingConfig = encodingConfig;
        return this;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getEncodingConfig() {
        return encodingConfig;
    }
}
