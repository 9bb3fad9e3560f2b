/*
 * A selectable key-value pair built from two strings or from a JSON object. Every item starts
 * unselected.
 */
package funu;

import org.json.JSONObject;

public class KeyValueItem {
    private String key;
    private String value;
    private boolean selected;

    public KeyValueItem(String key, String value) {
        this.key = key;
        this.value = value;
        selected = false;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public KeyValueItem(JSONObject json) {
        // optString returns an empty string for a missing key, so neither field is null on this
        // path.
        key = json.optString("key");
        value = json.optString("value");
        selected = false;
    }

}
