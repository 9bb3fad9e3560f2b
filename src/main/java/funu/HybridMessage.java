/*
 * Holds a hybrid message's type, enabled flag and content map, plus an optional subtype and tag.
 * toString prints only the type and content.
 */
package funu;

import java.util.HashMap;

public class HybridMessage {
    private String type;
    private HashMap<String, Object> content;
    private boolean enabled;
    private String subtype;
    private String tag;

    public HybridMessage(String type, boolean enabled, HashMap<String, Object> content, String subtype, String tag) {
        this.type = type;
        // The caller's map is kept as is, so changes made through getContent or by the caller are
        // shared.
        this.content = content;
        this.enabled = enabled;
        this.subtype = subtype;
        this.tag = tag;
    }

    public HybridMessage(String type, boolean enabled, HashMap<String, Object> content) {
        // Leaves subtype and tag null.
        this(type, enabled, content, null, null);
    }

    public HashMap<String, Object> getContent() {
        return this.content;
    }

    public String getType() {
        return this.type;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public String toString() {
        // Null content prints as an empty string instead of "null".
        return String.format("type[%s];content[%s]", new Object[]{this.type, this.content != null ? this.content.toString() : ""});
    }
}
