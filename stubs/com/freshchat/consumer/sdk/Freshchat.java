// Stand-in for the Freshchat SDK, one per app: it keeps the user, properties and the messages
// sent; the unread count is the number of kept messages not yet shown by
// showConversations. Each call is logged under this class's name.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Freshchat {
    private static final String TAG = "Freshchat";
    private static Freshchat instance;
    private final Context app;
    private FreshchatUser user = new FreshchatUser();
    private Map<String, String> properties = new HashMap<>();
    private final List<FreshchatMessage> unread = new ArrayList<>();

    private Freshchat(Context app) {
        this.app = app;
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new Freshchat(context.getApplicationContext());
        }
        return instance;
    }

    public FreshchatUser getUser() {
        return user;
    }

    public void setUser(FreshchatUser user) {
        this.user = user;
        Log.i(TAG, "user " + user);
    }

    public void identifyUser(String alias, String restoreId) {
        Log.i(TAG, "identify " + alias + " restore " + restoreId);
    }

    public void setUserProperties(Map<String, String> properties) {
        this.properties.putAll(properties);
        Log.i(TAG, "properties " + this.properties);
    }

    public static void resetUser(Context context) {
        Freshchat chat = getInstance(context);
        chat.user = new FreshchatUser();
        chat.properties = new HashMap<>();
        chat.unread.clear();
        Log.i(TAG, "reset user " + chat.user + " properties " + chat.properties);
    }

    public static void sendMessage(Context context, FreshchatMessage message) {
        Freshchat chat = getInstance(context);
        chat.unread.add(message);
        Log.i(TAG, "message [" + message.tag + "] " + message.message);
    }

    private List<FreshchatMessage> unread(Collection<String> tags) {
        List<FreshchatMessage> found = new ArrayList<>();
        for (FreshchatMessage message : unread) {
            if (tags == null || tags.contains(message.tag)) {
                found.add(message);
            }
        }
        return found;
    }

    public void getUnreadCountAsync(UnreadCountCallback callback) {
        getUnreadCountAsync(callback, null);
    }

    public void getUnreadCountAsync(UnreadCountCallback callback, List<String> tags) {
        // The callback runs at once on the calling thread here, while the SDK's
        // getUnreadCountAsync answers asynchronously.
        callback.onResult(FreshchatCallbackStatus.STATUS_SUCCESS, unread(tags).size());
    }

    public static void showConversations(Context context) {
        showConversations(context, new ConversationOptions());
    }

    /**
     * No screen opens here; this only marks the matching messages shown, while the SDK starts its
     * conversation screen.
     */
    public static void showConversations(Context context, ConversationOptions options) {
        Freshchat chat = getInstance(context);
        List<FreshchatMessage> shown = chat.unread(options.tags);
        chat.unread.removeAll(shown);
        Log.i(TAG, "conversations " + options.title + " " + options.tags + ": " + shown.size() + " shown");
    }

    /**
     * Only logged here; the SDK opens its FAQ screen.
     */
    public static void showFAQs(Context context, FaqOptions options) {
        Log.i(TAG, "FAQs " + options);
    }
}
