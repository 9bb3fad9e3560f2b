package funu;

/**
 * Language flags of the app's preferences: whether English was set as an Indian user's default.
 */
public final class LanguagePrefs {
    private LanguagePrefs() {
    }

    public static void setDefaultLanguageSet(boolean set) {
        Prefs.putBoolean("default_language_set", set);
    }
}
