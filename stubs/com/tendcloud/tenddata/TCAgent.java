// Stand-in for the TalkingData agent: its calls are logged under this class's name.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
    public static boolean LOG_ON;

    public static void init(Context context, String appId, String channel) {
        Log.i("TCAgent", "init " + appId + " channel " + channel);
    }

    public static void setReportUncaughtExceptions(boolean report) {
        Log.i("TCAgent", "report uncaught exceptions " + report);
    }
}
