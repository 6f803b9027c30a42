// Stand-in for the AdvancedLuban image compressor (not served here): the listener of a multi-file compression.
package me.shaohui.advancedluban;

import java.io.File;
import java.util.List;

public interface OnMultiCompressListener {
    void onStart();

    void onSuccess(List<File> fileList);

    void onError(Throwable e);
}
