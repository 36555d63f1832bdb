/*
 * Drives FacebookBridge through the Facebook classes used in tests: sign-in screens are answered
 * by hand and read back as the JavaScript the bridge evaluates, while events, purchases and user
 * data are read back from lines logged under AppEventsLogger.
 */
package org.cocos2dx.bridge;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.junit.Test;

public class FacebookBridgeTest extends LaunchedActivityTest {
    @Test
    public void loginResultsReachJavaScript() {
        FacebookBridge.login();
        answer(Activity.RESULT_OK, new Intent().putExtra("token", "fb-token"));
        assertEquals("cc.ni.onJavaCallback('facebook_login_success','fb-token')", js());

        FacebookBridge.login();
        // Canceled with no data counts as a cancel, and that callback carries no second argument.
        answer(Activity.RESULT_CANCELED, null);
        assertEquals("cc.ni.onJavaCallback('facebook_login_cancel')", js());

        FacebookBridge.login();
        // With an error extra the same result code becomes an error, and JavaScript gets a fixed
        // message rather than the extra's text denied.
        answer(Activity.RESULT_CANCELED, new Intent().putExtra("error", "denied"));
        assertEquals("cc.ni.onJavaCallback('facebook_login_error', 'privilege grant failed')", js());
    }

    @Test
    public void eventParametersKeepValuesAndKinds() throws JSONException {
        FacebookBridge.logEvent4("level_up", 2f, "{\"level\":3,\"score\":1.5,\"name\":\"x\",\"vip\":true}");
        // Keys come out sorted; the kinds show that 3 stayed an Integer, 1.5 a Double and true a
        // Boolean, and 2f arrives as valueToSum=2.0.
        assertEquals("event level_up valueToSum=2.0 level=3 (Integer) name=x (String) score=1.5 (Double)"
                + " vip=true (Boolean)", last("AppEventsLogger"));

        int logged = logs("AppEventsLogger").size();
        assertThrows(JSONException.class, () -> FacebookBridge.logEvent3("bad", "{\"level\":"));
        assertThrows(JSONException.class, () -> FacebookBridge.setUserData("[]"));
        // Broken JSON, and an array where an object is needed, must throw before anything is
        // logged, so the count is unchanged.
        assertEquals(logged, logs("AppEventsLogger").size());
    }

    @Test
    public void purchasesNeedAnIsoCurrency() throws JSONException {
        FacebookBridge.logPurchase2(2.5f, "INR", "{\"pack\":\"gold\"}");
        assertEquals("purchase 2.5 INR pack=gold (String)", last("AppEventsLogger"));

        // An unknown currency code throws and logs nothing, leaving only the INR purchase.
        assertThrows(IllegalArgumentException.class, () -> FacebookBridge.logPurchase1(1f, "CHIPS"));
        assertEquals(1, logs("AppEventsLogger").size());
    }

    @Test
    public void userDataAndIdReachTheLogger() throws JSONException {
        FacebookBridge.setUserData("{\"email\":\"a@b.c\",\"city\":\"Pune\"}");
        // Only email and city were given; the other eight fields log as null, in the order email,
        // first name, last name, phone, birth date, gender, city, state, zip, country.
        assertEquals("user data a@b.c null null null null null Pune null null null", last("AppEventsLogger"));
        FacebookBridge.setUserID("u7");
        assertEquals("user ID u7", last("AppEventsLogger"));
        FacebookBridge.clearUserData();
        assertEquals("clear user data", last("AppEventsLogger"));
        FacebookBridge.clearUserID();
        assertEquals("clear user ID", last("AppEventsLogger"));
    }
}
