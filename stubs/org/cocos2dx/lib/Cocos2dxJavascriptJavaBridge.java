// Stand-in for the Cocos2d-x engine's JavaScript bridge: no JavaScript engine is rebuilt, so a
// script handed to it is logged under this class's name, where a run can read it.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
