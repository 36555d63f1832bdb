// Stand-in for Freshchat's FAQ options: four flags and the tag filters, shown by toString.
package com.freshchat.consumer.sdk;

import java.util.List;

public class FaqOptions {
    private final StringBuilder options = new StringBuilder();

    public enum FilterType {
        CATEGORY, ARTICLE
    }

    private FaqOptions add(String option, Object value) {
        options.append(' ').append(option).append('=').append(value);
        return this;
    }

    public FaqOptions showFaqCategoriesAsGrid(boolean show) {
        return add("categoriesAsGrid", show);
    }

    public FaqOptions showContactUsOnAppBar(boolean show) {
        return add("contactUsOnAppBar", show);
    }

    public FaqOptions showContactUsOnFaqScreens(boolean show) {
        return add("contactUsOnFaqScreens", show);
    }

    public FaqOptions showContactUsOnFaqNotHelpful(boolean show) {
        return add("contactUsOnFaqNotHelpful", show);
    }

    /**
     * Filters and flags are only appended as text here; the Freshchat SDK keeps them as settings
     * for its FAQ screen.
     */
    public FaqOptions filterByTags(List<String> tags, String title, FilterType type) {
        return add(type + " " + title, tags);
    }

    public FaqOptions filterContactUsByTags(List<String> tags, String title) {
        return add("CONTACT " + title, tags);
    }

    @Override
    public String toString() {
        return options.toString().trim();
    }
}
