/*
 * Decides whether the splash is skipped and runs location pre-work once. skipSplash is true unless
 * the launching intent's action is the SHOW_FLASH action, and also true when reading the action
 * throws. release schedules a PostStartupTask only when skipping, and requestLocation fetches the
 * location at most once per instance because preWorkDone guards it.
 */
package funu;

import android.app.Activity;

import com.renvelix.splash.SplashAdLoader;
import com.talnero.location.LocationHelper;

public class SplashInteractor implements SplashAdLoader {
    private String logTag = "SplashInteractor";
    private Activity activity;
    private SplashModel model;
    private boolean skipSplash;
    private boolean preWorkDone;

    public SplashInteractor(Activity activity) {
        this.activity = activity;
        this.model = new SplashModel();
        try {
            String action = activity.getIntent().getAction();
            this.skipSplash = !"com.renvelix.action.SHOW_FLASH".equals(action);
        } catch (Exception e) {
            this.skipSplash = true;
        }
    }


    @Override
    public SplashModel getLoadState() {
        return this.model;
    }

    @Override
    public void release() {
        if (this.skipSplash) {
            TaskScheduler.execute(new PostStartupTask(this, "Flash.preWork"));
        }
    }

    final void requestLocation() {
        if (!this.preWorkDone) {
            this.preWorkDone = true;
            LocationHelper.getInstance().fetchLocation((Long)null);
        }
    }
}
