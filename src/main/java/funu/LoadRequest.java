package funu;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * A navigation as the routing chain sees it: the context it starts from and the route's uri,
 * with the navigation's extras, flags, request code and options. Its fields are read from the
 * extras, so a caller marks a request (its source, skipping the interceptors) by putting the key
 * into the navigation's extras.
 */
public class LoadRequest {
    private static final String SKIP_INTERCEPTORS = "com.sankuai.waimai.router.core.skip_interceptors";

    private final Context context;
    private final NavigationRequest navigation;

    public LoadRequest(Context context, NavigationRequest navigation) {
        this.context = context;
        this.navigation = navigation;
    }

    public Context getContext() {
        return this.context;
    }

    public Uri getUri() {
        return this.navigation.getTarget().getUri();
    }

    /** The scheme and host that the routers are grouped by. */
    public String getSchemeHost() {
        return UriUtils.schemeHost(getUri().getScheme(), getUri().getHost());
    }

    /** A navigation with a tag starts its activity with the tag as the intent's action. */
    public IntentInterceptor getIntentInterceptor() {
        return this.navigation.getTag() == null ? null : new ActionIntentAdapter(this.navigation);
    }

    public Bundle getExtras() {
        return this.navigation.getExtras();
    }

    public int getFlags() {
        return this.navigation.getFlags();
    }

    public int getRequestCode() {
        return this.navigation.getRequestCode();
    }

    public Bundle getActivityOptions() {
        return this.navigation.getActivityOptions() == null ? null : this.navigation.getActivityOptions().toBundle();
    }

    public int getIntField(String key, int defValue) {
        Integer value = getField(Integer.class, key);
        return value == null ? defValue : value;
    }

    /** The field's value when it is of the given type, else null. */
    public <T> T getField(Class<T> type, String key) {
        Object value = getExtras().get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public boolean isSkipInterceptors() {
        return getExtras().getBoolean(SKIP_INTERCEPTORS, false);
    }

    @Override
    public String toString() {
        return getUri().toString();
    }
}
