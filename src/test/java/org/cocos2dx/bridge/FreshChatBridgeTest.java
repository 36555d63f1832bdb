/*
 * Checks FreshChatBridge against the Freshchat class used in tests, which counts sent messages as
 * unread until shown. Unread counts come back through JavaScript callbacks; user data and FAQ
 * filters are read from lines logged under Freshchat.
 */
package org.cocos2dx.bridge;

import static org.junit.Assert.*;

import org.json.JSONException;
import org.junit.Test;

public class FreshChatBridgeTest extends LaunchedActivityTest {
    @Test
    public void unreadCountFollowsSentAndShownMessages() throws JSONException {
        FreshChatBridge.sendMessage("billing", "refund?");
        FreshChatBridge.sendMessage("game", "stuck");
        FreshChatBridge.sendMessage("billing", "again");
        // Null means no tag filter, so all three messages count.
        FreshChatBridge.getUnreadCount(null);
        assertEquals("cc.ni.onJavaCallback('fresh_chat_unread','3')", js());
        // A JSON array of tags narrows the count to the two billing messages.
        FreshChatBridge.getUnreadCount("[\"billing\"]");
        assertEquals("cc.ni.onJavaCallback('fresh_chat_unread','2')", js());

        // Showing billing conversations marks both billing messages shown, leaving the game one: 3
        // - 2 = 1.
        FreshChatBridge.showConversations("{\"tags\":[\"billing\"],\"title\":\"Billing\"}");
        FreshChatBridge.getUnreadCount(null);
        assertEquals("cc.ni.onJavaCallback('fresh_chat_unread','1')", js());
        // Null shows every conversation, so nothing stays unread.
        FreshChatBridge.showConversations(null);
        FreshChatBridge.getUnreadCount(null);
        assertEquals("cc.ni.onJavaCallback('fresh_chat_unread','0')", js());
    }

    @Test
    public void userReachesTheSdkUntilReset() throws Exception {
        FreshChatBridge.identifyUser("player-9");
        // The bridge passes no restore id, so null is logged.
        assertEquals("identify player-9 restore null", last("Freshchat"));
        FreshChatBridge.setUserInfo("Asha", "a@b.c", "98765");
        // The bridge adds the +91 prefix to the phone number.
        assertEquals("user Asha, a@b.c, +91 98765", last("Freshchat"));
        FreshChatBridge.setUserProperties("{\"level\":7}");
        assertEquals("properties {level=7}", last("Freshchat"));
        FreshChatBridge.sendMessage("game", "hi");

        FreshChatBridge.resetUserInfo();
        // Reset drops the user, the properties and the sent message, which is why the count below
        // is 0.
        assertEquals("reset user null, null, null properties {}", last("Freshchat"));
        FreshChatBridge.getUnreadCount(null);
        assertEquals("cc.ni.onJavaCallback('fresh_chat_unread','0')", js());
    }

    @Test
    public void faqFiltersReachTheSdk() throws JSONException {
        FreshChatBridge.showFAQs("{\"category_tags\":[\"c\"],\"category_title\":\"Cat\",\"article_tags\":[\"a\"],"
                + "\"article_title\":\"Art\",\"contact_tags\":[\"h\"],\"contact_title\":\"Help\"}");
        assertEquals("FAQs categoriesAsGrid=true contactUsOnAppBar=true contactUsOnFaqScreens=true"
                + " contactUsOnFaqNotHelpful=true CATEGORY Cat=[c] ARTICLE Art=[a] CONTACT Help=[h]", last("Freshchat"));

        // With only article_title given, showFAQs throws JSONException.
        assertThrows(JSONException.class, () -> FreshChatBridge.showFAQs("{\"article_title\":\"Art\"}"));
    }
}
