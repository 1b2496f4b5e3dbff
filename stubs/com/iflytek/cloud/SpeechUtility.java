// Stand-in for iFlytek MSC's SpeechUtility: the app only creates the utility at start-up and uses
// no speech service, so creating it reaches nothing.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
