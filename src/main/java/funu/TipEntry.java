package funu;

/**
 * A tip of the settings page: its key in the tip store and whether it is on before anything is
 * stored.
 */
class TipEntry {
    final String key;
    final boolean defaultValue;

    TipEntry(String key, boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
