/*
 * Sends analytics events through the StatsReporter2 base under the name Firebase. Plain, labelled,
 * info-carrying and valued events each become a task tagged Firebase-Event and go through
 * dispatch. Errors, throwables, page start and end, and flush are accepted and ignored.
 */
package funu;

import android.content.Context;

import com.talnero.core.stats.PageInfo;
import com.talnero.core.stats.StatsReporter2;
import com.talnero.core.utils.Utils;

import java.util.HashMap;

public class FirebaseStats extends StatsReporter2 {
    public FirebaseStats(boolean sysLog, boolean sysLogCache) {
        super(sysLog, sysLogCache);
    }

    @Override
    public String getName() {
        return "Firebase";
    }

    @Override
    public void onEventWithLabel(Context context, String label, String label2) {
        // The task receives the second label before the context, and the first label last.
        dispatch(new FirebaseLabelTask(this, "Firebase-Event", label2, context, label));
    }

    @Override
    public void onError(Context context, String s2) {
    }

    @Override
    public void onEvent(Context context, String s2) {
        dispatch(new FirebaseEventTask(this, "Firebase-Event", context, s2));
    }

    @Override
    public void onEventWithInfo(Context context, String s2, HashMap<String, String> hashMap) {
        dispatch(new FirebaseEventTask2(this, "Firebase-Event", hashMap, context, s2));
    }

    @Override
    public void onEventWithValue(Context context, String s2, HashMap<String, String> hashMap, int value) {
        // Builds a different task type from onEventWithInfo, passing the same map, context and
        // event name.
        dispatch(new AnalyticsEventTask(this, "Firebase-Event", hashMap, context, s2));
    }

    @Override
    public void onThrowable(Context context, Throwable throwable) {
    }

    @Override
    public void onPageStart(String s2, PageInfo pageInfo, String s3) {
    }

    @Override
    public void onPageEnd(String s2, PageInfo pageInfo, String s3) {
    }

    @Override
    public void flush() {
    }

    // On the main thread the task is handed to the executor, otherwise it runs inline.
    private void dispatch(TaskScheduler.NamedTask asyncTaskBody) {
        // Off the main thread the caller waits until the task finishes, because it runs
        // synchronously here.
        if (Utils.isMainThread()) {
            TaskExecutor.execute(asyncTaskBody);
        } else {
            asyncTaskBody.execute();
        }
    }
}
