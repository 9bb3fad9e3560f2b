package funu;

import android.content.Context;

import com.talnero.core.Logger;

/**
 * Tells the app's modules of the app-wide stages: the delayed inits after the launch, the ad
 * sync around a wake-up, the app leaving. A module takes part by registering a
 * {@link ModuleLifecycle} service in RouterRegistry; each stage carries the portal that caused it.
 */
public class HomeNavigator {
    private static final String TAG = "HomeNavigator";

    public interface ModuleLifecycle {
        void onDelayInit(Context context, String portal);

        void onMpDelayInit(Context context, String portal);

        void beforeAdSync(Context context, String portal);

        void afterAdSync(Context context, String portal);

        void onAppExit(Context context, String portal);
    }

    private interface Stage {
        void run(ModuleLifecycle module);
    }

    public static void onDelayInit(final Context context, final String portal) {
        dispatch("onDelayInit", module -> module.onDelayInit(context, portal));
    }

    public static void onMpDelayInit(final Context context, final String portal) {
        dispatch("onMpDelayInit", module -> module.onMpDelayInit(context, portal));
    }

    public static void beforeAdSync(final Context context, final String portal) {
        dispatch("beforeAdSync", module -> module.beforeAdSync(context, portal));
    }

    public static void afterAdSync(final Context context, final String portal) {
        dispatch("afterAdSync", module -> module.afterAdSync(context, portal));
    }

    public static void onAppExit(final Context context, final String portal) {
        dispatch("onAppExit", module -> module.onAppExit(context, portal));
    }

    /**
     * One module's failure does not keep the stage from the others.
     */
    private static void dispatch(String stageName, Stage stage) {
        for (ModuleLifecycle module : RouterRegistry.<ModuleLifecycle, ModuleLifecycle>getAllServices(ModuleLifecycle.class)) {
            try {
                stage.run(module);
            } catch (RuntimeException e) {
                Logger.e(TAG, stageName + " failed in " + module.getClass().getName(), e);
            }
        }
    }
}
