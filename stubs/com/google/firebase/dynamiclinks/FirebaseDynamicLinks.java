// Stand-in for Firebase Dynamic Links' lookup: the link is read from the launch intent's data, its
// "link" query parameter when present, else the data itself; no data gives a null result.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks instance = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return instance;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent.getData();
        if (data == null) {
            return new Task<>(null, null);
        }
        String link = data.isHierarchical() ? data.getQueryParameter("link") : null;
        return new Task<>(new PendingDynamicLinkData(link != null ? Uri.parse(link) : data), null);
    }
}
