/*
 * Static bridge between the JavaScript game layer and the Facebook SDK: it forwards app-event and
 * purchase logging to AppEventsLogger, sets or clears user data, and runs the login flow. init
 * must run first, since login and onHandleLoginResult use the activity, callback manager and login
 * manager it stores in static fields. Login results arrive through the callback registered in init
 * and go back to JavaScript by evaluating a cc.ni.onJavaCallback call through NativeBridge.
 * Parameter strings are JSON, turned into a Bundle with BundleUtils.fromJson, so malformed input
 * surfaces as JSONException.
 */
package org.cocos2dx.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Currency;
import java.util.Locale;

import org.cocos2dx.javascript.SDKWrapper;
import org.json.JSONException;
import org.kashrummy.util.BundleUtils;

public class FacebookBridge {
    private static final String TAG = FacebookBridge.class.getName();
    private static Activity activity;
    private static CallbackManager callbackManager;
    private static LoginManager loginManager;

    public static void clearUserData() {
        AppEventsLogger.clearUserData();
        Log.i(TAG, "Clear user data");
    }

    public static void clearUserID() {
        AppEventsLogger.clearUserID();
        Log.i(TAG, "Clear user ID");
    }

    /**
     * Stores the activity, creates the callback manager and registers a callback on the shared
     * LoginManager that routes cancel, error and success to the private handlers below; calling it
     * again replaces the stored activity and callback manager.
     */
    public static void init(Activity activity) {
        FacebookBridge.activity = activity;
        callbackManager = CallbackManager.Factory.create();
        loginManager = LoginManager.getInstance();
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {
                FacebookBridge.onLoginCancel();
            }

            @Override
            public void onError(FacebookException error) {
                FacebookBridge.onLoginError(error);
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                FacebookBridge.onLoginSuccess(loginResult);
            }
        });
    }

    /**
     * Each logEvent variant builds a fresh AppEventsLogger from the SDKWrapper context; the number
     * suffix only tells the overloads apart by argument set: name only, name with a value to sum,
     * name with JSON parameters, or all three.
     */
    public static void logEvent1(String eventName) {
        AppEventsLogger logger = AppEventsLogger.newLogger(SDKWrapper.getInstance().getContext());
        logger.logEvent(eventName);
        Log.i(TAG, "Log event, name: " + eventName);
    }

    public static void logEvent2(String eventName, float valueToSum) {
        AppEventsLogger logger = AppEventsLogger.newLogger(SDKWrapper.getInstance().getContext());
        logger.logEvent(eventName, valueToSum);
        Log.i(TAG, "Log event, name: " + eventName + ", value to sum: " + valueToSum);
    }

    public static void logEvent3(String eventName, String parameters) throws JSONException {
        AppEventsLogger logger = AppEventsLogger.newLogger(SDKWrapper.getInstance().getContext());
        Bundle bundle = BundleUtils.fromJson(parameters);
        logger.logEvent(eventName, bundle);
        Log.i(TAG, "Log event, name: " + eventName + ", data: " + parameters);
    }

    public static void logEvent4(String eventName, float valueToSum, String parameters) throws JSONException {
        AppEventsLogger logger = AppEventsLogger.newLogger(SDKWrapper.getInstance().getContext());
        Bundle bundle = BundleUtils.fromJson(parameters);
        logger.logEvent(eventName, valueToSum, bundle);
    }

    /**
     * The float amount is converted to BigDecimal, and the code must be an ISO 4217 currency code
     * such as "USD", since Currency.getInstance throws IllegalArgumentException for unknown codes.
     */
    public static void logPurchase1(float purchaseAmount, String currencyCode) {
        AppEventsLogger logger = AppEventsLogger.newLogger(SDKWrapper.getInstance().getContext());
        logger.logPurchase(BigDecimal.valueOf(purchaseAmount), Currency.getInstance(currencyCode));
        Log.i(TAG, "Log purchase, amount: " + purchaseAmount + ", currency: " + currencyCode);
    }

    public static void logPurchase2(float purchaseAmount, String currencyCode, String parameters) throws JSONException {
        AppEventsLogger logger = AppEventsLogger.newLogger(SDKWrapper.getInstance().getContext());
        logger.logPurchase(BigDecimal.valueOf(purchaseAmount), Currency.getInstance(currencyCode),
                BundleUtils.fromJson(parameters));
        Log.i(TAG, "Log purchase, amount: " + purchaseAmount + ", currency: " + currencyCode + ", data: " + parameters);
    }

    public static void login() {
        // Requests only the public_profile read permission; the outcome comes back through
        // onHandleLoginResult.
        loginManager.logInWithReadPermissions(activity, Arrays.asList("public_profile"));
    }

    /**
     * Must be called from the activity's onActivityResult so the callback manager can hand the
     * result to the callback registered in init.
     */
    public static void onHandleLoginResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private static void onLoginCancel() {
        Log.w(TAG, "Login cancel");
        String jsStr = String.format(Locale.getDefault(), "cc.ni.onJavaCallback('%s')",
                "facebook_login_cancel");
        NativeBridge.evalJsString(jsStr);
    }

    private static void onLoginError(FacebookException error) {
        Log.i(TAG, "Login failed: " + error.getMessage());
        // The reply to JavaScript carries a fixed message; the exception text only goes to the
        // log.
        String jsStr = String.format(Locale.getDefault(), "cc.ni.onJavaCallback('%s', '%s')",
                "facebook_login_error", "privilege grant failed");
        NativeBridge.evalJsString(jsStr);
    }

    private static void onLoginSuccess(LoginResult loginResult) {
        Log.d(TAG, "Login success return token");
        // Passes the access token string as the second callback argument.
        String jsStr = String.format(Locale.getDefault(), "cc.ni.onJavaCallback('%s','%s')",
                "facebook_login_success", loginResult.getAccessToken().getToken());
        NativeBridge.evalJsString(jsStr);
    }

    /**
     * Reads ten fixed keys from the JSON object; a key that is absent yields null from
     * Bundle.getString and is passed to setUserData as null.
     */
    public static void setUserData(String parameters) throws JSONException {
        Bundle bundle = BundleUtils.fromJson(parameters);
        AppEventsLogger.setUserData(bundle.getString("email"),
                bundle.getString("first_name"),
                bundle.getString("last_name"),
                bundle.getString("phone"),
                bundle.getString("dob"),
                bundle.getString("gender"),
                bundle.getString("city"),
                bundle.getString("state"),
                bundle.getString("zip"),
                bundle.getString("country"));
        Log.i(TAG, "Set user data: " + parameters);
    }

    public static void setUserID(String userID) {
        AppEventsLogger.setUserID(userID);
        Log.i(TAG, "Set user ID: " + userID);
    }
}
