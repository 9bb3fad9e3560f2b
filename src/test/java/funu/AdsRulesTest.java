package funu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.PageInfo;
import com.talnero.core.stats.StatsReporter;
import com.talnero.core.stats.StatsReporter2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The rules of the ads part's own code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsRulesTest {

    /** A page that pauses with no page resuming within a moment is the home key. */
    @Test
    public void homeKeyIsLoggedOnlyWhenNoPageResumesInTime() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppContext.setContext(context);
        final List<String> seen = Collections.synchronizedList(new ArrayList<String>());
        final CountDownLatch logged = new CountDownLatch(1);
        StatsReporter.init(context, c -> Collections.<StatsReporter2>singletonList(new StatsReporter2(false, true) {
            @Override
            public String getName() {
                return "events";
            }

            @Override
            public void onEvent(Context context, String eventName) {
            }

            @Override
            public void onEventWithLabel(Context context, String eventName, String label) {
            }

            @Override
            public void onEventWithInfo(Context context, String eventName, HashMap<String, String> info) {
                seen.add(info.get("event"));
                logged.countDown();
            }

            @Override
            public void onEventWithValue(Context context, String eventName, HashMap<String, String> info, int value) {
            }

            @Override
            public void onThrowable(Context context, Throwable throwable) {
            }

            @Override
            public void onPageStart(String pageName, PageInfo pageInfo, String pveCur) {
            }

            @Override
            public void onPageEnd(String pageName, PageInfo pageInfo, String viewTime) {
            }

            @Override
            public void onError(Context context, String error) {
            }

            @Override
            public void flush() {
            }
        }));
        AdInitManager.initialize("video.watchit");
        AdInitManager.onActivityResumed("Main");
        AdInitManager.onActivityPaused("Main");
        AdInitManager.onActivityResumed("Detail");
        AdInitManager.onActivityPaused("Detail");
        assertTrue(logged.await(5, TimeUnit.SECONDS));
        // the first page's timer was cancelled: nothing more comes
        Thread.sleep(500);
        assertEquals(Collections.singletonList("HomeKey_Detail"), seen);
    }
}
