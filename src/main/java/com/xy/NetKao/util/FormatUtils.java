package com.xy.NetKao.util;

import android.content.Context;
import android.text.format.Formatter;

public class FormatUtils {

    /**
     * Bytes as "1.5 MB" and the like; 0 or less is printed as the raw number.
     */
    public static String formatSize(Context context, long size) {
        // Zero and negatives skip the formatter, so -1 comes back as "-1" with no unit.
        if (size <= 0) return String.valueOf(size);
        return Formatter.formatFileSize(context, size);
    }
}
