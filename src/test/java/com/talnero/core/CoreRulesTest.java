package com.talnero.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.CountFormatter;
import com.talnero.core.net.NetUtils;
import com.talnero.core.stats.PageInfo;
import com.talnero.core.stats.StatsReporter;
import com.talnero.core.stats.StatsReporter2;
import com.talnero.core.utils.ui.ClickUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import funu.TaskExecutor;

/**
 * The rules of the shared library that the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreRulesTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppContext.setContext(context);
        // As the launch's InitLotusTask does: the stores (the profile's, read on logout) wait for it.
        com.pelrara.LotusManager.getInstance().initialize(context);
    }

    @Test
    public void loginStateLastsUntilLogoutAndLogoutListenersAreTold() {
        com.talnero.rmi.AccountService.getInstance().setAccount("u1", "token1");
        assertTrue(funu.LoginManager.isLogin());
        assertEquals("u1", funu.LoginManager.getUserId());
        final List<String> told = new ArrayList<>();
        funu.LogoutListener listener = new funu.LogoutListener() {
            @Override
            public void onLogoutSuccess() {
                told.add("out");
            }

            @Override
            public void onLogoutFailed() {
                told.add("failed");
            }
        };
        funu.LoginManager.addLogoutListener(listener);
        funu.LoginManager.logout();
        funu.LoginManager.removeLogoutListener(listener);
        assertFalse(funu.LoginManager.isLogin());
        assertNull(funu.LoginManager.getUserId());
        assertEquals(Arrays.asList("out"), told);
    }

    @Test
    public void secondClickWithinTheWindowIsIgnored() {
        View view = new View(context);
        assertFalse(ClickUtils.isFastDoubleClick(view));
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 300);
        assertTrue(ClickUtils.isFastDoubleClick(view));
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 600);
        assertFalse(ClickUtils.isFastDoubleClick(view));
        assertFalse(ClickUtils.isFastDoubleClick(new View(context)));
    }

    @Test
    public void settingsSurviveANewInstance() {
        new Settings(context, "core_test").setLong("last", 42L);
        new Settings(context, "core_test").set("name", "a");
        Settings again = new Settings(context, "core_test");
        assertEquals(42L, again.getLong("last", 0L));
        assertEquals("a", again.get("name"));
        assertEquals(7, again.getInt("missing", 7));
        assertEquals(0L, new Settings(context, "other_file").getLong("last", 0L));
    }

    @Test
    public void taskCallbackRunsOnTheMainThreadAfterTheBackgroundWork() throws Exception {
        final AtomicReference<Thread> workThread = new AtomicReference<>();
        final AtomicReference<Thread> callbackThread = new AtomicReference<>();
        final AtomicReference<Exception> error = new AtomicReference<>();
        final CountDownLatch worked = new CountDownLatch(1);
        final Exception failure = new IllegalStateException("boom");
        TaskExecutor.execute(new TaskExecutor.Task() {
            @Override
            public void execute() throws Exception {
                workThread.set(Thread.currentThread());
                worked.countDown();
                throw failure;
            }

            @Override
            public void callback(Exception e) {
                callbackThread.set(Thread.currentThread());
                error.set(e);
            }
        });
        assertTrue(worked.await(30, TimeUnit.SECONDS));
        waitForMainLooper(callbackThread);
        assertFalse(workThread.get() == Looper.getMainLooper().getThread());
        assertSame(Looper.getMainLooper().getThread(), callbackThread.get());
        assertSame(failure, error.get());
    }

    @Test
    public void cancelledTaskGetsNoCallback() throws Exception {
        final CountDownLatch release = new CountDownLatch(1);
        final AtomicReference<Thread> callbackThread = new AtomicReference<>();
        TaskExecutor.Task task = TaskExecutor.execute(new TaskExecutor.Task() {
            @Override
            public void execute() throws Exception {
                release.await(5, TimeUnit.SECONDS);
            }

            @Override
            public void callback(Exception e) {
                callbackThread.set(Thread.currentThread());
            }
        });
        task.cancel();
        release.countDown();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(callbackThread.get());
    }

    @Test
    public void countsAreShownInUnits() {
        assertEquals("999", CountFormatter.format(context, 999));
        assertEquals("1K", CountFormatter.format(context, 1000));
        assertEquals("1.2K", CountFormatter.format(context, 1290));
        assertEquals("3.4M", CountFormatter.format(context, 3_456_789));
        assertEquals("2B", CountFormatter.format(context, 2_000_000_000L));
    }

    @Test
    public void netUtilsFollowsTheConnectivityManager() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(NetUtils.isConnected(context));
        assertFalse(NetUtils.getConnectedState(context).first);
        assertTrue(NetUtils.getConnectedState(context).second);
        assertEquals("WIFI", NetUtils.getNetworkTypeName(NetUtils.getNetworkType(context)));

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(NetUtils.isConnected(context));
        assertFalse(NetUtils.getConnectedState(context).first);
        assertFalse(NetUtils.getConnectedState(context).second);
        assertEquals("OFFLINE", NetUtils.getNetworkTypeName(NetUtils.getNetworkType(context)));
    }

    @Test
    public void configValuesComeFromTheRegisteredSourceWithTheCallersDefault() {
        final Map<String, Object> store = new HashMap<>();
        store.put("flag", "true");
        store.put("count", 12);
        store.put("text", "hello");
        ConfigHelper.registerConfig(new ConfigHelper.ConfigSource() {
            @Override
            public boolean hasConfig(String key) {
                return store.containsKey(key);
            }

            @Override
            public Object getValue(String key) {
                return store.get(key);
            }
        });
        assertTrue(ConfigHelper.getBoolean(context, "flag", false));
        assertEquals(12, ConfigHelper.getInt(context, "count", 0));
        assertEquals("hello", ConfigHelper.getConfig(context, "text"));
        assertEquals(5, ConfigHelper.getInt(context, "text", 5));
        assertTrue(ConfigHelper.getBoolean(context, "absent", true));
        assertFalse(ConfigHelper.hasConfig(context, "absent"));
    }

    @Test
    public void eventsReachOnlyTheBackendsEnabledForThem() throws Exception {
        final List<String> seen = new ArrayList<>();
        final CountDownLatch sent = new CountDownLatch(1);
        StatsReporter.init(context, c -> Arrays.<StatsReporter2>asList(
                new RecordingReporter("events", false, true, seen, sent),
                new RecordingReporter("pages", true, false, seen, null)));
        HashMap<String, String> info = new HashMap<>();
        info.put("k", "v");
        StatsReporter.onEvent(context, "click_x", info);
        assertTrue(sent.await(30, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("events:click_x:{k=v}"), seen);
    }

    private static void waitForMainLooper(AtomicReference<?> until) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (until.get() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static class RecordingReporter extends StatsReporter2 {
        private final String name;
        private final List<String> seen;
        private final CountDownLatch sent;

        RecordingReporter(String name, boolean session, boolean event, List<String> seen, CountDownLatch sent) {
            super(session, event);
            this.name = name;
            this.seen = seen;
            this.sent = sent;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void onEvent(Context context, String eventName) {
        }

        @Override
        public void onEventWithLabel(Context context, String eventName, String label) {
        }

        @Override
        public void onEventWithInfo(Context context, String eventName, HashMap<String, String> info) {
            if (!eventName.equals("click_x")) {
                return; // the launch's own events (App_Start) may still be on their way
            }
            seen.add(name + ":" + eventName + ":" + info);
            if (sent != null) {
                sent.countDown();
            }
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
    }
}
