package org.kashrummy.util;

import android.content.Context;

import java.util.Locale;

import org.cocos2dx.bridge.NativeBridge;

public class DeepLinkHelper {
    /**
     * Hands the link to JavaScript; like the bridges' callbacks, it must not contain a single quote.
     */
    public static void handleDeepLink(Context context, String link) {
        String jsStr = String.format(Locale.getDefault(), "cc.ni.onJavaCallback('%s','%s')",
                "deep_link", link);
        NativeBridge.evalJsString(jsStr);
    }
}
