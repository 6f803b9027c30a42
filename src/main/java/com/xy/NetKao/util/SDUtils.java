package com.xy.NetKao.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class SDUtils {

    /**
     * The app's external Download folder, ending with a separator.
     */
    public static String getDownloadPath(Context context) {
        // The folder is in the app's own external storage, so no storage permission is needed to
        // write there.
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator;
    }
}
