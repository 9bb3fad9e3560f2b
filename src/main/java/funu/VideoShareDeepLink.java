/*
 * Deep link for the video_share host and type. It returns fixed values: page number 36 and login
 * required. Its extra URL is the title field.
 */
package funu;

import android.net.Uri;

public class VideoShareDeepLink extends DeepLinkUri {
    private final String uriName;
    private String title;

    public VideoShareDeepLink(Uri uri) {
        super(uri);
        this.uriName = "GameVideoDeepLinkUri";
    }

    @Override
    public String getExtraUrl() {
        return this.title;
    }

    @Override
    public int getPageNumber() {
        return 36;
    }

    @Override
    public String getType() {
        return "video_share";
    }

    @Override
    public String getHost() {
        return "video_share";
    }

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    protected void parse(Uri uri) {
    }
}
