/*
 * Turns a Uri or path into a NavigationRequest, and can try to handle a request itself, reporting
 * through a callback.
 */
package funu;

import android.content.Context;
import android.net.Uri;

public interface ResourceResolver
extends BaseResolver {
    public NavigationRequest resolve(Uri uri);

    public NavigationRequest resolve(String path);

    public boolean tryHandle(Context context, NavigationRequest request, TaskCallback callback);
}
