// Stand-in for Firebase's deep-link lookup: the link is read from the launch intent's data, its
// "link" query parameter when present, else the data itself; no data gives a null result.
package lib.google.firebase.links;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;

public class DeepLinks {
    private static final DeepLinks instance = new DeepLinks();

    public static DeepLinks getInstance() {
        return instance;
    }

    public Task<DeepLinkData> getDeepLink(Intent intent) {
        Uri data = intent.getData();
        if (data == null) {
            return new Task<>(null, null);
        }
        String link = data.isHierarchical() ? data.getQueryParameter("link") : null;
        return new Task<>(new DeepLinkData(link != null ? Uri.parse(link) : data), null);
    }
}
