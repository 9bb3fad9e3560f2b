package funu;

import android.net.Uri;

/**
 * Where a navigation goes: the route's uri, read by its path ("/login/activity/login",
 * "sit:///user/account/settings").
 */
public class RouteTarget {
    private final Uri uri;

    public RouteTarget(String path) {
        this(Uri.parse(path == null ? "" : path));
    }

    public RouteTarget(Uri uri) {
        this.uri = uri == null ? Uri.EMPTY : uri;
    }

    public Uri getUri() {
        return this.uri;
    }

    public String getPath() {
        return this.uri.getPath();
    }

    @Override
    public String toString() {
        return this.uri.toString();
    }
}
