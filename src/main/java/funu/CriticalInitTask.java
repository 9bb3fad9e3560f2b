package funu;

import android.content.Context;

import com.airbnb.lottie.LottieTask;
import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.device.DeviceInfo;

/**
 * The delegate start's first background step: the stats upload queue and Lottie's executor.
 */
class CriticalInitTask implements Runnable {
    final AppInitializer3 owner;

    CriticalInitTask(AppInitializer3 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Context context = AppContext.getContext();
        AnalyticsConfig.setup(context, DeviceInfo.check(context));
        LottieTask.EXECUTOR = IoExecutor.executor;
    }
}
