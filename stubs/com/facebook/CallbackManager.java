// Stand-in for the Facebook SDK's callback manager: the manager from Factory.create() turns the
// sign-in screen's result into the registered callback's onSuccess, onCancel or onError.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new Registry();
        }
    }

    class Registry implements CallbackManager {
        public final Map<Integer, FacebookCallback<LoginResult>> callbacks = new HashMap<>();

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            FacebookCallback<LoginResult> callback = callbacks.get(requestCode);
            if (callback == null) {
                return false;
            }
            String token = data == null ? null : data.getStringExtra(LoginManager.EXTRA_TOKEN);
            String error = data == null ? null : data.getStringExtra(LoginManager.EXTRA_ERROR);
            // The outcome here comes only from the result code and the token and error extras; the
            // Facebook SDK decodes its own login result from the returned intent.
            if (resultCode == Activity.RESULT_OK && token != null) {
                callback.onSuccess(new LoginResult(new AccessToken(token)));
            } else if (error == null && resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                callback.onError(new FacebookException(error != null ? error : "No access token"));
            }
            return true;
        }
    }
}
