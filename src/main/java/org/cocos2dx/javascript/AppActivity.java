/*
 * Entry activity: after the engine's own onCreate it stores itself in SDKWrapper, then sets up the
 * Facebook and Google bridges, and routes each activity result by request code to a bridge.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.bridge.FacebookBridge;
import org.cocos2dx.bridge.GoogleBridge;
import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKWrapper.getInstance().init(this);
        FacebookBridge.init(this);
        GoogleBridge.init(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GoogleBridge.RC_SIGN_IN) {
            GoogleBridge.onHandleLoginResult(data);
        } else {
            // Every request code other than Google's sign-in code goes to the Facebook bridge.
            FacebookBridge.onHandleLoginResult(requestCode, resultCode, data);
        }
    }
}
