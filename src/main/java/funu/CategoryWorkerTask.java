/*
 * Schedules InitDelayWorker's initialization using the task's inherited context.
 */
package funu;

import com.renvelix.worker.category.InitDelayWorker;

final class CategoryWorkerTask extends BaseFeature2 {
    @Override
    public void run() {
        InitDelayWorker.scheduleInit(this.context);
    }
}
