// Stand-in for the Facebook SDK's login manager: logInWithReadPermissions() starts the sign-in
// screen (an activity for the action SIGN_IN) for result. That screen answers with RESULT_OK and
// the extra "token", RESULT_CANCELED, or the extra "error" with the reason.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final String SIGN_IN = "com.facebook.login.SIGN_IN";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_ERROR = "error";
    public static final int REQUEST_CODE = 4096;
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Registry) callbackManager).callbacks.put(REQUEST_CODE, callback);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Log.i("LoginManager", "Sign in with " + permissions);
        Intent intent = new Intent(SIGN_IN).putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
