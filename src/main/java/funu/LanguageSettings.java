package funu;

import com.lenovo.anyshare.main.preference.ContentPreferenceSettings;

/**
 * The content language that LanguageManager sets, kept in the content preferences: the language,
 * whether it was matched from the device (auto) or selected, and whether it changed.
 */
public class LanguageSettings {
    private static final LanguageSettings INSTANCE = new LanguageSettings();

    private LanguageSettings() {
    }

    public static LanguageSettings getInstance() {
        return INSTANCE;
    }

    public String getLanguage() {
        return ContentPreferenceSettings.getContentLanguage();
    }

    /**
     * Saves the language, matched when auto and selected otherwise; true once it is written. The
     * settings write each value at once, so commit has nothing more to do.
     */
    public boolean saveLanguage(String language, boolean auto, boolean commit) {
        return ContentPreferenceSettings.setContentLanguage(language, auto
                ? ContentPreferenceSettings.LangSelectType.MATCH : ContentPreferenceSettings.LangSelectType.SELECT);
    }

    public void setLanguageChanged(boolean changed) {
        ContentPreferenceSettings.setLanguageChanged(changed);
    }
}
