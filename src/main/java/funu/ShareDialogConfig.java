package funu;

import android.net.Uri;

/**
 * The share panel's setup: with an icon to share, a file target shares it as a file.
 */
public class ShareDialogConfig {
    private final Uri iconUri;

    public ShareDialogConfig(Uri iconUri) {
        this.iconUri = iconUri;
    }

    public Uri getIconUri() {
        return iconUri;
    }
}
