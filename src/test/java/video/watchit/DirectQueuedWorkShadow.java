package video.watchit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * SharedPreferences' apply() queues its disk write on QueuedWork, and Robolectric's apply() then
 * waits for it. Between two tests Robolectric drops the queued writes, while the app's task
 * threads, which outlive a test, may be in an apply(): that thread then waits for ever, holding
 * its locks. Named in robolectric.properties, this shadow writes at once on the thread that
 * applies, so no write can be dropped.
 */
@Implements(className = "android.app.QueuedWork", isInAndroidSdk = false)
public class DirectQueuedWorkShadow {

    @Implementation
    protected static void queue(Runnable work, boolean shouldDelay) {
        work.run();
    }
}
