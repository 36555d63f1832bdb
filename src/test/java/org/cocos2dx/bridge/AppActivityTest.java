/*
 * Launches AppActivity as LaunchedActivityTest does and checks that it stores itself in
 * SDKWrapper, that TCAgent's first log line is its init with channel official, and that a Google
 * sign-in result comes back to JavaScript.
 */
package org.cocos2dx.bridge;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import org.cocos2dx.javascript.SDKWrapper;
import org.junit.Test;

public class AppActivityTest extends LaunchedActivityTest {
    @Test
    public void startSetsUpBridgesAndForwardsResults() {
        assertSame(activity, SDKWrapper.getInstance().getContext());
        assertEquals("init YOUR_TCAGENT_APP_ID channel official", logs("TCAgent").get(0).msg);
        assertNull(js());

        GoogleBridge.login();
        answer(Activity.RESULT_OK, new Intent().putExtra("token", "google-token"));
        assertEquals("cc.ni.onJavaCallback('google_login_success','google-token')", js());
    }
}
