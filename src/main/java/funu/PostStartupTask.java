/*
 * Named async startup work: asks the owner for location, preloads the feed for "flash", stamps
 * CcmManager with the current time, and copies the stored GDPR setting to NetSettings.
 */
package funu;

import com.talnero.ccm.base.CcmManager;
import com.talnero.net.rmframework.NetSettings;
import com.talnero.preload.feed.FeedPreloadHelper;

class PostStartupTask extends TaskExecutor.AsyncTaskBody {

    final SplashInteractor owner;

    PostStartupTask(SplashInteractor owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void execute() {

        owner.requestLocation();
        FeedPreloadHelper.getInstance().preloadForFlash("flash");
        CcmManager.getInstance().updateTime(System.currentTimeMillis());
        // Checked first, so an unset preference leaves NetSettings untouched.
        if (Prefs.contains2("key_gdpr_value")) {
            NetSettings.setGdprValue(Prefs.getBoolean2("key_gdpr_value"));
        }
    }
}
