// Stand-in for Google sign-in. Its sign-in screen (an activity for the action SIGN_IN) answers
// with the extra "token" on success, or the extra "status" (a status code) and "message"; a
// missing result counts as cancelled (12501).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    public static final String SIGN_IN = "com.google.android.gms.auth.SIGN_IN";

    /**
     * The activity is ignored here; Play services binds the client to it.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data != null && data.getStringExtra("token") != null) {
            return new Task<>(new GoogleSignInAccount(data.getStringExtra("token")), null);
        }
        int status = data == null ? 12501 : data.getIntExtra("status", 12501);
        String message = data == null ? null : data.getStringExtra("message");
        return new Task<>(null, new ApiException(status, message));
    }
}
