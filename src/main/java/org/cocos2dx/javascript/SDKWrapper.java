package org.cocos2dx.javascript;

import android.content.Context;

/**
 * Holds the context that every bridge reads; AppActivity sets itself up here first.
 */
public class SDKWrapper {
    private static final SDKWrapper instance = new SDKWrapper();
    /**
     * Null until init runs, and the activity stays strongly reachable until the next init replaces
     * it.
     */
    private Context context;

    public static SDKWrapper getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
