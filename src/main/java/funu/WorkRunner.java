/*
 * Runnable that runs high-priority work and then low-priority work directly on the calling thread,
 * both with parameters whose input data maps "from" to source.
 */
package funu;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.renvelix.worker.category.HighPriorityWork;
import com.renvelix.worker.category.LowPriorityWork;

final class WorkRunner implements Runnable {
    final String source;
    final Context context;

    WorkRunner(String source, Context context) {
        this.source = source;
        this.context = context;
    }

    @Override
    public void run() {
        WorkerParameters params =
                WorkParams.create(
                        new Data.Builder()
                                .putString("from", source)
                                .build());

        // The doWork results are ignored, so the low-priority work runs even if the first work
        // returns a failure without throwing.
        new HighPriorityWork(context, params).doWork();
        new LowPriorityWork(context, params).doWork();
    }
}
