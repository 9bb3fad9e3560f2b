/*
 * Application lifecycle hooks that set up shared context holders, task groups and startup
 * services. attachBaseContext initializes TaskGroup, and onCreate then fetches its "app" group.
 * startServices wires tracking, network parameter providers (main process only) and navigation,
 * then hands preloading to the IO executor.
 */
package funu;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.renvelix.app.launcher.LaunchTracker;
import com.talnero.ads.ContextHolder;
import com.talnero.core.lang.AppContext;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.NetSettings;

public class BaseApp implements AppLifecycle {
    protected static String appTag = "MYD_APP";
    protected Application application;
    protected String processName;
    protected TaskGroup sdkConfig;

    @Override
    public void attachBaseContext(Context context) {
        LaunchTracker.setStarted(false);
        AppContext.setContext(context);
        ContextHolder.setContext(context);
        // The context is cast to Application, so a non-Application context fails here with
        // ClassCastException.
        TaskGroup.init((Application) context);
    }

    @Override
    public void onCreate(Application application, String processName) {
        this.application = application;
        // processName holds the value returned by WebViewDir's configure, which need not equal the
        // argument passed in.
        this.processName = WebViewDir.INSTANCE.configure(this.application, processName);
        this.sdkConfig = TaskGroup.get("app");
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }


    final void postInit() {
        // Runs UndeliverableErrorHandler through AsyncScheduler rather than on the calling thread.
        AsyncScheduler.post(new UndeliverableErrorHandler(this));
    }

    /**
     * 启动服务
     */
    protected void startServices(String processName, boolean isMainProcess) {
        com.talnero.stats.StatsHelper.track("watchit-video");

        BeylaConfig.setEnabled(false);

        if (isMainProcess) {
            registerNetListeners();
        }

        // If init throws NoClassDefFoundError, register is skipped. The error is printed and
        // startup continues without the login route.
        try {
            NavigationManager.getInstance().init(application);
            NavigationManager.getInstance().register(new LoginRouteHandler());
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
        IoExecutor.executor.execute(new AsyncTaskPreloader(this));

    }

    private void registerNetListeners() {
        CommonParams.register(new LaunchParamsFiller(this));
        CommonParams.register(new AuthInterceptorProvider(this));
        NetSettings.register(new ReportConfig(this));
        NetSettings.register(new UrlProvider(this));
    }
}
