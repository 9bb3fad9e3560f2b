/*
 * Runs BrandUtils.DeliverRunnable with the three strings on TaskExecutor using the given context.
 * When useDaemonIn is set, it instead enqueues them on DaemonService with the app context, so
 * source goes unused.
 */
package funu;

import android.content.Context;

import com.renvelix.lancet.BrandUtils;
import com.talnero.core.lang.AppContext;
import com.talnero.longevity.service.DaemonService;

class ServiceStarter {
    static void start(Context source, String first, String second, String third, boolean useDaemonIn) {
        if (!useDaemonIn) {
            TaskExecutor.execute(new BrandUtils.DeliverRunnable(source, first, second, third));
        } else {
            DaemonService.enqueueAction(AppContext.getContext(), first, second, third);

        }
    }
}
