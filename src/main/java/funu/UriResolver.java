/*
 * Turns a DeepLinkUri into a NavigationRequest. The constructor copies the request's type, extra
 * URL, host and login flag into BaseConfig fields. createConfig sends deep-link, http, https and
 * registered-scheme URIs through a PortalHost built from the request, and passes any other scheme
 * straight to NavigationManager. The result is also stored in the inherited config field.
 */
package funu;

import android.content.Context;
import android.net.Uri;

public class UriResolver extends BaseConfig {

    private DeepLinkUri request;

    public UriResolver(Context context, DeepLinkUri request) {
        this.context = context;
        this.request = request;
        this.adId = request.getType();
        this.title = request.getExtraUrl();
        this.subtitle = request.getHost();
        this.enabled = request.needsLogin();
    }

    @Override
    public NavigationRequest createConfig() {
        if (request == null || request.getUri() == null) {
            return null;
        }
        Uri uri = request.getUri();
        String scheme = uri.getScheme();
        if (DeepLinkUri.getSchemePrefix().equals(scheme)
                || "http".equals(scheme)
                || "https".equals(scheme)
                || SchemeRegistry.getSchemePrefix().equals(scheme)) {
            config = createRoute(request);
        } else {
            config = NavigationManager.getInstance().build(uri);
        }
        return config;
    }

    private NavigationRequest createRoute(DeepLinkUri request) {
        NavigationRequest config = null;
        if (request != null) {
            // An invalid request yields null; position, count and json come from inherited
            // BaseConfig fields.
            if (request.isValid()) {
                PortalHost builder = new PortalHost(context, request.getType(),
                        request.getExtraUrl(), request.getHost(), request.needsLogin());
                builder.setPosition(position);
                builder.setCount(count);
                builder.setJson(json);
                config = builder.build();
            }
        }
        return config;
    }
}
