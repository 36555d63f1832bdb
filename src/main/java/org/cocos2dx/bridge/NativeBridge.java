/*
 * Static helpers for reaching the game engine and the app package: evalJsString queues a script
 * for the engine's JavaScript, and getPackageChannel reads a manifest value. Both take their
 * context from SDKWrapper, so it must have been given one first.
 */
package org.cocos2dx.bridge;

import android.content.Context;
import android.content.pm.PackageManager;

import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class NativeBridge {
    /**
     * The script runs on the engine's GL thread, where the JavaScript engine lives.
     */
    public static void evalJsString(final String jsStr) {
        // The cast needs the stored context to be a Cocos2dxActivity, as it is when AppActivity
        // stores itself.
        Cocos2dxActivity activity = (Cocos2dxActivity) SDKWrapper.getInstance().getContext();
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(jsStr);
            }
        });
    }

    /**
     * The CHANNEL meta-data of the app's manifest.
     */
    public static String getPackageChannel() {
        Context context = SDKWrapper.getInstance().getContext();
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
