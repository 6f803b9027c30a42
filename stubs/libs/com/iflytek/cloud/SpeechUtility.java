// Stand-in for the iFlytek speech SDK (a cloud service; not served here): the SDK's start-up, which needs nothing here.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
