package funu;

import android.app.Application;

/**
 * The delegate start's app step: the "app_start" event, the animator scale, and Salva switched
 * off.
 */
class AppSetupTask extends BaseLatchTask {
    final AppInitializer3 owner;
    final Application app;

    AppSetupTask(AppInitializer3 owner, Application app) {
        this.owner = owner;
        this.app = app;
    }

    @Override
    public void run() {
        AnalyticsConfig.triggerEvent(app, "app_start");
        AnalyticsTrigger.trackEvent(app, "app_start");
        AnimatorScaleFixer.resetAnimatorScale();
        owner.disableSalva();
    }
}
