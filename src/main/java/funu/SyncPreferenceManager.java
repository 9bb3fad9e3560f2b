/*
 * Singleton login listener that keeps the content language and privacy state in step with the
 * account. After login it takes the current user's first language, switches to it when it differs
 * from the selected one, notifies PrivacyManager, then starts an account task for the user id.
 * After logout it does the same language step, clears feedback and notifies PrivacyManager. Each
 * language step reloads content config and posts profile_change; register adds the listener to
 * LoginManager and unregister removes it.
 */
package funu;

import android.text.TextUtils;

import com.lenovo.anyshare.main.preference.ContentPreferenceSettings;
import com.lenovo.anyshare.preference.privacy.PrivacyManager;
import com.talnero.core.Logger;
import com.talnero.entity.user.SZUser;
import com.talnero.user.UserManager;

import java.util.List;

public class SyncPreferenceManager implements LoginManager.AccountListener {

    private static class SingletonHolder {
        /**
         * Holder idiom: the instance is built the first time getInstance touches this class, and
         * class initialization runs once, so only one instance exists.
         */
        private static SyncPreferenceManager instance = new SyncPreferenceManager();
    }

    private SyncPreferenceManager() {
    }

    public static SyncPreferenceManager getInstance() {
        return SingletonHolder.instance;
    }

    public void register() {
        LoginManager.addLoginListener(this);
    }

    public void unregister() {
        LoginManager.removeLoginListener(this);
    }

    @Override
    public void afterLogin() {
        Logger.debug("SyncPreferenceManager", "afterLogin");
        SZUser user = UserManager.getInstance().getCurrentUser();
        String userLanguage = getUserLanguage(user);
        syncLoginPreference(userLanguage);
        // Runs after the language sync has already reloaded content config and posted
        // profile_change.
        PrivacyManager.INSTANCE.onLogin(LoginManager.getAccountInfo());
        syncUserPreference(user);
    }

    private void syncUserPreference(SZUser user) {
        // Skipped for a null user or an empty user id; the task's result goes to an
        // AccountCallback bound to this manager.
        if (user != null && !TextUtils.isEmpty(user.mUserId)) {
            String userId = user.mUserId;
            StorageModule useCase = new DefaultModuleFactory().createAccountTask();
            useCase.setData(new StorageModule.Params(userId, null));
            useCase.setCallback(new AccountCallback(this));
            useCase.execute();
        }
    }

    private void syncLoginPreference(String userLanguage) {
        Logger.debug("SyncPreferenceManager", "syncPreferenceForLogin: userLanguage = " + userLanguage);
        // The selection is read before any switch, so the comparison uses the language in effect
        // at login.
        syncPreferenceInfo(ContentPreferenceSettings.getSelectedLanguage(), userLanguage);
    }

    @Override
    public void afterLogout() {
        Logger.debug("SyncPreferenceManager", "afterLogout");
        syncLogoutPreference(getUserLanguage(UserManager.getInstance().getCurrentUser()));
        PrivacyManager.INSTANCE.onLogout();
    }

    private void syncLogoutPreference(String userLanguage) {
        Logger.debug("SyncPreferenceManager", "syncPreferenceWhenLogout: userLanguage = " + userLanguage);
        syncPreferenceInfo(ContentPreferenceSettings.getSelectedLanguage(), userLanguage);
        FeedbackHelper.clearFeedback();
    }

    private String getUserLanguage(SZUser user) {
        // Takes the first listed language; returns an empty string when the list is null or empty.
        // After a logout no user is kept: no language then.
        List<String> langs = user == null ? null : user.mLangs;
        return (langs == null || langs.isEmpty()) ? "" : langs.get(0);
    }

    private void syncPreferenceInfo(String selectLanguage, String userLanguage) {
        Logger.debug("SyncPreferenceManager", "syncPreferenceInfo: selectLanguage = " + selectLanguage + ", userLanguage = " + userLanguage);
        // Switches only for a non-empty user language that differs from the selection: user "fr"
        // with selection "en" switches, while user "" or "en" does not.
        if (!(TextUtils.isEmpty(userLanguage) || userLanguage.equals(selectLanguage))) {
            LanguageManager.getInstance().switchLanguage(userLanguage, true, false);
            ContentPreferenceSettings.setUserLanguage(userLanguage);
        }
        // The reload and the profile_change event run whether or not the language was switched.
        ContentConfigLoader.reload(true, true);
        EventBus.getInstance().notifyChange("profile_change");
    }
}
