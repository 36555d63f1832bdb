package org.cocos2dx.bridge;

import android.content.Intent;

import java.lang.reflect.Field;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Launches AppActivity as Android would; results are read where JavaScript (the engine stand-in)
 * or the SDK stand-ins log them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedActivityTest {
    protected AppActivity activity;

    @Before
    public void launchPlain() throws Exception {
        activity = launch(new Intent());
    }

    /** TCAgent is set up once per process; each launch here starts as a new process would. */
    protected static AppActivity launch(Intent intent) throws Exception {
        // The private static flag is read by name, so renaming it in GoogleBridge breaks every
        // launch here.
        Field initialised = GoogleBridge.class.getDeclaredField("isInitTCAgent");
        initialised.setAccessible(true);
        // Without this reset, only the first launch in the process would log TCAgent's init.
        initialised.set(null, false);
        // setup runs create, start and resume, so onCreate has already set up the bridges when
        // this returns.
        return Robolectric.buildActivity(AppActivity.class, intent).setup().get();
    }

    protected static List<ShadowLog.LogItem> logs(String tag) {
        return ShadowLog.getLogsForTag(tag);
    }

    protected static String last(String tag) {
        List<ShadowLog.LogItem> logs = logs(tag);
        // Null when nothing was logged under the tag, as js() gives before any callback.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    protected static String js() {
        return last("Cocos2dxJavascriptJavaBridge");
    }

    /** Answers the sign-in screen that was started last, as the user would leave it. */
    protected void answer(int resultCode, Intent data) {
        ShadowActivity shadow = shadowOf(activity);
        // Throws NullPointerException when no activity was started for result since the last
        // answer.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, resultCode, data);
    }
}
