/*
 * Checks GoogleBridge: a launch link's link parameter reaching JavaScript as a deep link, TCAgent
 * starting once per launch, sign-in failures becoming JavaScript callbacks, and events logged
 * under FirebaseAnalytics.
 */
package org.cocos2dx.bridge;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONException;
import org.junit.Test;

public class GoogleBridgeTest extends LaunchedActivityTest {
    @Test
    public void launchLinkReachesJavaScriptAndTalkingDataStartsOnce() throws Exception {
        activity = launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.example/open?link=https%3A%2F%2Fplay.example%2Ftable%2F42")));
        assertEquals("cc.ni.onJavaCallback('deep_link','https://play.example/table/42')", js());
        assertEquals("init YOUR_TCAGENT_APP_ID channel official", logs("TCAgent").get(2).msg);

        GoogleBridge.initTCAgent(activity);
        // Calling it again in the same launch logs nothing more: two launches of two lines each
        // still give 4.
        assertEquals(4, logs("TCAgent").size());
    }

    @Test
    public void loginFailuresReachJavaScript() {
        GoogleBridge.login();
        answer(Activity.RESULT_CANCELED, null);
        assertEquals("cc.ni.onJavaCallback('google_login_cancel')", js());

        GoogleBridge.login();
        answer(Activity.RESULT_CANCELED, new Intent().putExtra("status", 12502));
        // Status 12502 gets a fixed message; any other status gives its number and message, as 7:
        // offline below.
        assertEquals("cc.ni.onJavaCallback('google_login_error','Signing in. Please try again later')", js());

        GoogleBridge.login();
        answer(Activity.RESULT_CANCELED, new Intent().putExtra("status", 7).putExtra("message", "offline"));
        assertEquals("cc.ni.onJavaCallback('google_login_error','7: offline')", js());
    }

    @Test
    public void eventReachesFirebase() throws JSONException {
        GoogleBridge.logEvent("match_end", "{\"chips\":120}");
        assertEquals("event match_end Bundle[{chips=120}]", last("FirebaseAnalytics"));
    }
}
