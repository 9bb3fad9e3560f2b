package funu;

import android.text.TextUtils;

public class LanguageManager {

    private static LanguageManager instance;

    private LanguageManager() {

    }

    public static LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
        }
        return instance;
    }

    /** The saved content language, empty while none is saved. */
    public String getLanguage() {
        return LanguageSettings.getInstance().getLanguage();
    }

    public void setLanguage(String languageCode, boolean isAuto) {
        // A null or empty code is ignored: nothing is saved, refreshed or posted.
        if (TextUtils.isEmpty(languageCode)) {
            return;
        }
        // The changed flag is set only when the save succeeds. The ad refresh and the event happen
        // either way.
        if (LanguageSettings.getInstance().saveLanguage(languageCode, isAuto, true)) {
            LanguageSettings.getInstance().setLanguageChanged(true);
        }
        AdRefreshable adRefreshable = ConfigStore3.getRefreshable();
        if (adRefreshable != null) {
            adRefreshable.refresh();
        }
        EventBus.getInstance().post("language_change", languageCode);
    }

    /**
     * Switches the content language to the code (the signed-in account's): with notify, saved,
     * refreshed and posted as setLanguage does it; without, only saved.
     */
    public void switchLanguage(String languageCode, boolean notify, boolean isAuto) {
        if (notify) {
            setLanguage(languageCode, isAuto);
        } else if (!TextUtils.isEmpty(languageCode)) {
            LanguageSettings.getInstance().saveLanguage(languageCode, isAuto, true);
        }
    }
}
