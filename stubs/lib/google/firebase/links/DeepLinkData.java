// Stand-in for Firebase's deep-link data.
package lib.google.firebase.links;

import android.net.Uri;

public class DeepLinkData {
    private final Uri link;

    public DeepLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
