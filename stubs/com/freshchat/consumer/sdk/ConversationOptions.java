// Stand-in for Freshchat's conversation options: the tags to show and their title.
package com.freshchat.consumer.sdk;

import java.util.Collection;

public class ConversationOptions {
    Collection<String> tags;
    String title;

    public ConversationOptions filterByTags(Collection<String> tags, String title) {
        this.tags = tags;
        this.title = title;
        return this;
    }
}
