package funu;

/**
 * One row of an ad database's "config" table: a key and its value.
 */
public class ConfigEntry {
    public final String key;
    public final String value;

    public ConfigEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
