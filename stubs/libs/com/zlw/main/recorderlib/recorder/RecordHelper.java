// Stand-in for ZlwAudioRecorder (the microphone; not served here): the states a recording goes through.
package com.zlw.main.recorderlib.recorder;

/**
 * The library's RecordState also has PAUSE; this stub has none.
 */
public class RecordHelper {
    public enum RecordState {
        IDLE, RECORDING, STOP, FINISH
    }
}
