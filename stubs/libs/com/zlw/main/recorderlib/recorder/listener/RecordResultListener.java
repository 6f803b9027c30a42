// Stand-in for ZlwAudioRecorder (the microphone; not served here): given the finished WAV file.
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);
}
