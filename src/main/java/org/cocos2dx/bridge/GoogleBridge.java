/*
 * Static bridge connecting the JavaScript layer to Google sign-in, Firebase Analytics, Firebase
 * Dynamic Links and the TCAgent analytics SDK. init must run first: it stores the activity,
 * creates the analytics instance and sign-in client, and checks the launch intent for a dynamic
 * link. TCAgent is started only after that check completes, whether it succeeds or fails, and on
 * success any deep link is handled before TCAgent starts. Sign-in results come back through the
 * activity, which must pass them to onHandleLoginResult, and outcomes reach JavaScript through
 * cc.ni.onJavaCallback.
 */
package org.cocos2dx.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.tendcloud.tenddata.TCAgent;

import java.util.Locale;

import org.cocos2dx.javascript.SDKWrapper;
import org.json.JSONException;
import org.kashrummy.util.BundleUtils;
import org.kashrummy.util.DeepLinkHelper;

public class GoogleBridge {
    /**
     * Request code used with startActivityForResult in login; the activity must compare against it
     * to route the result to onHandleLoginResult.
     */
    public static final int RC_SIGN_IN = 1616;
    private static final String TAG = GoogleBridge.class.getName();
    private static Activity activity;
    /**
     * Guards initTCAgent so TCAgent.init runs once per process even though both dynamic-link
     * listeners call it.
     */
    private static boolean isInitTCAgent = false;

    private static final String SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID";

    // Firebase instance variables
    private static FirebaseAnalytics mFirebaseAnalytics;

    private static GoogleSignInClient mGoogleSignInClient;

    /**
     * init Firebase SDK and support Google login
     */
    public static void init(final Activity activity) {
        /* Get the context from SDKWrapper */
        Context context = SDKWrapper.getInstance().getContext();
        GoogleBridge.activity = activity;
        //Firebase SDK init
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Requests an ID token for the server client id, which onHandleLoginResult later returns
        // to JavaScript.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(SERVER_CLIENT_ID)
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);

        Task<PendingDynamicLinkData> dynamicLinkData = FirebaseDynamicLinks.getInstance()
                .getDynamicLink(activity.getIntent());

        dynamicLinkData.addOnSuccessListener(activity, new OnSuccessListener<PendingDynamicLinkData>() {
            @Override
            public void onSuccess(PendingDynamicLinkData data) {
                Uri deepLink = null;
                // A null result means the launch intent carried no dynamic link; deepLink stays
                // null and only TCAgent is started.
                if (data != null) {
                    deepLink = data.getLink();
                }
                Log.i(TAG, "on deepLink back success deepLink: " + deepLink);
                if (deepLink != null) {
                    // The application context of the stored activity is handed to DeepLinkHelper
                    // along with the link as a string.
                    DeepLinkHelper.handleDeepLink(GoogleBridge.activity.getApplicationContext(), deepLink.toString());
                }
                initTCAgent(activity.getApplicationContext());
            }
        });

        dynamicLinkData.addOnFailureListener(activity, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "on deepLink back failed", e);
                initTCAgent(activity.getApplicationContext());
            }
        });
    }

    public static void initTCAgent(Context context){
        if(isInitTCAgent){
            return;
        }
        String channel = NativeBridge.getPackageChannel();
        TCAgent.LOG_ON = true;
        //  初始化
        TCAgent.init(context, "YOUR_TCAGENT_APP_ID", channel);
        // 上报未捕获的异常
        TCAgent.setReportUncaughtExceptions(true);
        isInitTCAgent = true;
    }

    /**
     * logEvent to firebase
     */
    public static void logEvent(String name, String json) throws JSONException {
        // The JSON parameters are converted to a Bundle; mFirebaseAnalytics is null until init
        // runs.
        Bundle params = BundleUtils.fromJson(json);
        mFirebaseAnalytics.logEvent(name, params);
    }

    /**
     * Google login request
     */
    public static void login() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    public static void onHandleLoginResult(Intent data) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        // getResult throws ApiException when sign-in did not succeed; the status code chooses the
        // JavaScript reply: 12501 is reported as a cancel, 12502 as a fixed retry message, and
        // anything else as an error carrying the exception message.
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            onLoginSuccess(account.getIdToken());
        } catch (ApiException e) {
            if (e.getStatusCode() == 12501) {
                onLoginCancel();
            } else if (e.getStatusCode() == 12502) {
                onLoginError("Signing in. Please try again later");
            } else {
                onLoginError(e.getMessage());
            }
        }
    }

    private static void onLoginCancel() {
        Log.w(TAG, "Login cancel");
        String jsStr = String.format(Locale.getDefault(), "cc.ni.onJavaCallback('%s')",
                "google_login_cancel");
        NativeBridge.evalJsString(jsStr);
    }

    private static void onLoginError(String message) {
        Log.w(TAG, "Login failed: " + message);
        String jsStr = String.format(Locale.getDefault(), "cc.ni.onJavaCallback('%s','%s')",
                "google_login_error", message);
        NativeBridge.evalJsString(jsStr);
    }

    /**
     * Sends the ID token as the second callback argument.
     */
    private static void onLoginSuccess(String token) {
        Log.w(TAG, "Login success return token");
        String jsStr = String.format(Locale.getDefault(), "cc.ni.onJavaCallback('%s','%s')",
                "google_login_success", token);
        NativeBridge.evalJsString(jsStr);
    }
}
