package funu;

import android.content.Context;

/**
 * The route of one portal action: where it came from (portal, source), what it carries (the
 * payload) and the context that runs it. ActionLauncher attaches it to the action's handler.
 */
public class PortalHost extends BaseConfig {
    final String source;
    final String messageFrom;
    final String extras;

    public PortalHost(Context context, String portal, String payload, String source, boolean fromPush, String extras) {
        this.context = context;
        this.portal = portal;
        this.payload = payload;
        this.source = source;
        this.utmMedium = source;
        this.messageFrom = source;
        this.gpEnabled = fromPush;
        this.extras = extras;
        this.extra = extras;
    }

    public PortalHost(Context context, String portal, String payload, String source, boolean fromPush) {
        this(context, portal, payload, source, fromPush, null);
    }

    public NavigationRequest build() {
        return createConfig();
    }

    /**
     * The payload as a route of the shared router, carrying the portal and the source.
     */
    @Override
    public NavigationRequest createConfig() {
        config = NavigationManager.getInstance().build(payload)
                .putString("portal", portal)
                .putString("source", source);
        return config;
    }
}
