/*
 * Static bridge that lets the JavaScript layer drive the Freshchat SDK: reading unread counts,
 * identifying, resetting and describing the user, sending messages, and opening conversation and
 * FAQ screens. Each method fetches the context from SDKWrapper on every call and keeps no state of
 * its own. Inputs arrive as strings, mostly JSON, parsed with org.json, so malformed JSON surfaces
 * as JSONException to the caller. Unread counts come back asynchronously by evaluating a
 * cc.ni.onJavaCallback call through NativeBridge.
 */
package org.cocos2dx.bridge;

import android.content.Context;
import android.util.Log;

import com.freshchat.consumer.sdk.ConversationOptions;
import com.freshchat.consumer.sdk.FaqOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatCallbackStatus;
import com.freshchat.consumer.sdk.FreshchatMessage;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.freshchat.consumer.sdk.UnreadCountCallback;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.javascript.SDKWrapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreshChatBridge {
    private static final String TAG = FreshChatBridge.class.getName();

    /**
     * With null tags the unfiltered overload is called; otherwise tags is a JSON array string, for
     * example ["a","b"], whose elements become the tag list passed to the SDK. Both callbacks send
     * the count as the second JavaScript argument, quoted as a string, and ignore the status.
     */
    public static void getUnreadCount(String tags)
            throws JSONException {
        Context context = SDKWrapper.getInstance().getContext();
        if (tags == null) {
            Freshchat.getInstance(context)
                    .getUnreadCountAsync(new UnreadCountCallback() {
                        @Override
                        public void onResult(FreshchatCallbackStatus freshchatCallbackStatus, int unreadCount) {
                            String jsStr = String.format(Locale.getDefault(), "cc.ni.onJavaCallback('%s','%d')",
                                    "fresh_chat_unread", unreadCount);

                            NativeBridge.evalJsString(jsStr);
                            Log.i(TAG, "=>>>>>>>>>>>> Get unread count Success: " + unreadCount);
                        }
                    });
        } else {
            // Each element is converted with toString, so a number such as 7 becomes the tag "7".
            JSONArray tagsJARR = new JSONArray(tags);
            List<String> tagList = new ArrayList<>();
            for (int index = 0; index < tagsJARR.length(); index++) {
                tagList.add(tagsJARR.get(index).toString());
            }
            Freshchat.getInstance(context).getUnreadCountAsync(new UnreadCountCallback() {
                @Override
                public void onResult(FreshchatCallbackStatus freshchatCallbackStatus, int unreadCount) {
                    String jsStr = String.format(Locale.getDefault(), "cc.ni.onJavaCallback('%s','%d')",
                            "fresh_chat_unread", unreadCount);

                    NativeBridge.evalJsString(jsStr);
                    Log.i(TAG, "=>>>>>>>>>>>> Get unread count Success: " + unreadCount);
                }
            }, tagList);
        }
        // Logged right after the request starts, before the asynchronous result arrives.
        Log.i(TAG, "=>>>>>>>>>>>> Get unread count: " + tags);
    }

    public static void identifyUser(String aliasName) throws MethodNotAllowedException {
        Context context = SDKWrapper.getInstance().getContext();
        // MethodNotAllowedException from the SDK call is passed on to the caller.
        Freshchat.getInstance(context).identifyUser(aliasName, null);
        Log.i(TAG, "=>>>>>>>>>>>> Identify user: " + aliasName);
    }

    public static void resetUserInfo() {
        Context context = SDKWrapper.getInstance().getContext();
        // Uses the static resetUser, so no SDK instance is fetched first.
        Freshchat.resetUser(context);
        Log.i(TAG, "=>>>>>>>>>>>> Reset user info.");
    }

    public static void sendMessage(String tag, String message) {
        Context context = SDKWrapper.getInstance().getContext();
        // Builds the message with chained setters and sends it, with no logging or callback to
        // JavaScript.
        Freshchat.sendMessage(context, new FreshchatMessage().setTag(tag).setMessage(message));
    }

    /**
     * set user info in fresh chat sdk
     *
     * @param name      string str user name
     * @param email     string str user email
     * @param phoneStr  user phone
     */
    public static void setUserInfo(String name, String email, String phoneStr)
            throws MethodNotAllowedException {
        Context context = SDKWrapper.getInstance().getContext();

        // Read-modify-write: the SDK's current user object is fetched, three fields are changed
        // and the same object is passed back to setUser.
        FreshchatUser user = Freshchat.getInstance(context).getUser();
        user.setFirstName(name);
        user.setEmail(email);
        // The phone is always given the fixed country code "+91", with phoneStr passed as the
        // number part.
        user.setPhone("+91", phoneStr);
        Freshchat.getInstance(context).setUser(user);

        Log.i(TAG, "=>>>>>>>>>>>> Set user info: " + name);
    }

    /**
     * set user properties in fresh chat sdk
     *
     * @param userPropertyJSONObjectStr user properties as a JSON object string
     */
    public static void setUserProperties(String userPropertyJSONObjectStr)
            throws MethodNotAllowedException, JSONException {
        Context context = SDKWrapper.getInstance().getContext();
        // Expects a JSON object; each key's value is read with getString into a string map, one
        // entry per key.
        JSONObject propertiesJSON = new JSONObject(userPropertyJSONObjectStr);
        Map<String, String> properties = new HashMap<String, String>();

        Iterator<String> keysIterator = propertiesJSON.keys();
        String key;
        while (keysIterator.hasNext()) {
            key = keysIterator.next();
            properties.put(key, propertiesJSON.getString(key));
        }

        Freshchat.getInstance(context).setUserProperties(properties);
        Log.i(TAG, "=>>>>>>>>>>>> Set user properties: " + userPropertyJSONObjectStr);
    }

    /**
     * Show conversations with FreshChat SDK
     *
     * @param tagsDataStr
     *            filter conversation data JSONOBject string by the tags
     *            {"tags":["tag 1","tag 2","tag 3","tag 4","tag 5"],
     *            "title":"test"}
     */
    public static void showConversations(String tagsDataStr) throws JSONException {
        Context context = SDKWrapper.getInstance().getContext();
        // A null argument opens the conversation screen with no options; otherwise the JSON needs
        // both a tags array and a title string, and getJSONArray or getString throws JSONException
        // if either is missing.
        if (tagsDataStr == null) {
            Freshchat.showConversations(context);
        } else {
            JSONObject tagsData = new JSONObject(tagsDataStr);
            JSONArray tagsJARR = tagsData.getJSONArray("tags");

            List<String> tags = new ArrayList<String>();
            for (int index = 0; index < tagsJARR.length(); index++) {
                tags.add(tagsJARR.get(index).toString());
            }

            Freshchat.showConversations(context, new ConversationOptions().
                    filterByTags(tags,tagsData.getString("title")));
        }

        Log.i(TAG, "=>>>>>>>>>>>> Show conversations.");
    }

    /**
     * Show FAQs with FreshChat SDK
     *
     * @param tagsDataStr
     *            filter the FAQs data JSONOBject string by the tags
     *            {"category_tags":["tag 1","tag 2","tag 3","tag 4","tag
     *            5"],"category_title":"category","article_tags":["tag
     *            1","tag 2","tag 3","tag 4","tag 5"],"article_title":"articles",
     *            "contact_tags":["tag 1","tag 2","tag 3","tag 4","tag
     *            5"],"contact_title":"contact"}
     */
    public static void showFAQs(String tagsDataStr) throws JSONException {
        Context context = SDKWrapper.getInstance().getContext();
        // Both branches start from the same options: categories shown as a grid, and contact-us
        // shown on the app bar, on FAQ screens and on the not-helpful prompt.
        FaqOptions faqOptions = null;
        if (tagsDataStr == null) {
            faqOptions = new FaqOptions()
                    .showFaqCategoriesAsGrid(true)
                    .showContactUsOnAppBar(true)
                    .showContactUsOnFaqScreens(true)
                    .showContactUsOnFaqNotHelpful(true);
        } else {
            JSONObject tagsData = new JSONObject(tagsDataStr);

            faqOptions = new FaqOptions().showFaqCategoriesAsGrid(true)
                    .showContactUsOnAppBar(true).showContactUsOnFaqScreens(true)
                    .showContactUsOnFaqNotHelpful(true);

            // Each filter is applied only when its title key is present, but then its matching
            // tags array is required too; for example category_title without category_tags throws
            // JSONException.
            if (tagsData.has("category_title")) {
                JSONArray categoriesJARR = tagsData.getJSONArray("category_tags");

                List<String> categories = new ArrayList<String>();
                for (int index = 0; index < categoriesJARR.length(); index++) {
                    categories.add(categoriesJARR.get(index).toString());
                }

                // The result is reassigned so the later article and contact filters chain onto it.
                faqOptions = faqOptions.filterByTags(categories, tagsData.getString("category_title"),
                        FaqOptions.FilterType.CATEGORY);
            }

            if (tagsData.has("article_title")) {
                JSONArray articlesJARR = tagsData.getJSONArray("article_tags");
                List<String> articles = new ArrayList<String>();
                for (int index = 0; index < articlesJARR.length(); index++) {
                    articles.add(articlesJARR.get(index).toString());
                }

                faqOptions = faqOptions.filterByTags(articles, tagsData.getString("article_title"), FaqOptions.FilterType.ARTICLE);
            }

            if (tagsData.has("contact_title")) {
                JSONArray contactJARR = tagsData.getJSONArray("contact_tags");
                List<String> contacts = new ArrayList<String>();
                for (int index = 0; index < contactJARR.length(); index++) {
                    contacts.add(contactJARR.get(index).toString());
                }
                // Contact filtering uses filterContactUsByTags, which takes no filter type.
                faqOptions = faqOptions.filterContactUsByTags(contacts, tagsData.getString("contact_title"));
            }
        }

        // With null input the default options are still passed, so the screen always gets the grid
        // and contact-us settings.
        Freshchat.showFAQs(context, faqOptions);

        Log.i(TAG, "=>>>>>>>>>>>> Show FAQs.");
    }
}
