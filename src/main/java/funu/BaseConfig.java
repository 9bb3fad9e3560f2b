/*
 * Abstract base for a configurable entry carrying display text, an ad id, a count, type codes,
 * JSON data and portal, payload and tracking values. Callers fill it through the setters and read
 * it through the getters, and each subclass supplies createConfig to turn its state into a
 * NavigationRequest. The setters store their arguments as given, without checks.
 */
package funu;

import android.content.Context;

import org.json.JSONObject;

public abstract class BaseConfig {
    protected int position;
    protected String title;
    protected String subtitle;
    protected boolean enabled;
    protected String adId;
    protected int count;
    protected String extra;
    /**
     * context, config and the fields without accessors are protected, so only subclasses and
     * classes in this package can set them.
     */
    protected Context context;
    protected NavigationRequest config;
    protected JSONObject json;
    protected int type;
    protected int subType;
    protected JSONObject options;
    protected String portal;
    protected String payload;
    protected String utmMedium;
    protected boolean gpEnabled;

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getAdId() {
        return this.adId;
    }

    public void setCount(int number) {
        this.count = number;
    }

    public void setJson(JSONObject object) {
        this.json = object;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setOptions(JSONObject options) {
        this.options = options;
    }

    public String getPortal() {
        return this.portal;
    }

    public String getPayload() {
        return this.payload;
    }

    public String getUtmMedium() {
        return this.utmMedium;
    }

    public boolean isGpEnabled() {
        return this.gpEnabled;
    }

    /**
     * Each subclass builds its own NavigationRequest from the fields above; nothing in this class
     * calls it.
     */
    public abstract NavigationRequest createConfig();
}
