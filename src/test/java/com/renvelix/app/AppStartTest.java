package com.renvelix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.renvelix.app.launch.task.InitParamsTask;
import com.renvelix.app.launch.task.oncreate.CommonMainTask;
import com.renvelix.app.launcher.LaunchTimeStore;
import com.renvelix.worker.category.InitDelayWorker;
import com.talnero.ccm.CommandWorker;
import com.talnero.core.stats.StatsReporter;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.longevity.receiver.GlobalReceiver;
import com.talnero.longevity.service.DaemonService;
import com.talnero.longevity.worker.InnerWorker;
import com.talnero.profile.login.NewLoginActivity;
import com.talnero.taskdispatcher.monitor.TaskMonitor;
import com.talnero.taskdispatcher.task.impl.Task2;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import funu.AdEventTracker;
import funu.FirstLaunchChecker;
import funu.LanguageProfileHelper;
import funu.LoginManager;
import funu.NavigationManager;
import funu.UserPrefs;
import funu.WakeTriggerTracker;
import funu.WakeUpPrefs;
import video.watchit.stubserver.StubServer;

/**
 * The app starts as a phone starts it: Robolectric creates the manifest's application, whose
 * launch runs its attach and onCreate tasks on the task dispatcher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The application that Robolectric created for this test, once its launch tasks have finished. */
    public static Application launch() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + 30_000;
        while (!launched() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the launch tasks finish", launched());
        return app;
    }

    /**
     * The launch times stay from the earlier tests of this JVM: this test's own attach and onCreate
     * batches (the last ones that hold their tasks) must have finished too.
     */
    private static boolean launched() {
        return LaunchTimeStore.getTimes().containsKey("App_onCreate_tasks")
                && lastBatchFinished(InitParamsTask.class) && lastBatchFinished(CommonMainTask.class);
    }

    private static boolean lastBatchFinished(Class<? extends Task2> launchTask) {
        List<TaskMonitor> batches = TaskMonitor.dump();
        for (int i = batches.size() - 1; i >= 0; i--) {
            List<Task2> tasks = batches.get(i).getTasks();
            if (tasks.stream().anyMatch(launchTask::isInstance)) {
                return tasks.stream().allMatch(Task2::isFinished);
            }
        }
        return false;
    }

    @Test
    public void launchRunsFromTheManifestsApplication() throws Exception {
        Application app = launch();
        assertTrue(app instanceof FunuApp);
        assertTrue(LaunchTimeStore.getTimes().containsKey("App_attach_tasks"));
        assertTrue(LaunchTimeStore.getTimes().containsKey("App_onCreate_tasks"));
        // InitParamsTask
        assertNotNull(LanguageProfileHelper.defaultLocale);
        // CommonMainTask: the keep-alive service starts with the main process.
        assertTrue(shadowOf(app).getAllStartedServices().stream()
                .anyMatch(i -> DaemonService.class.getName().equals(i.getComponent().getClassName())));
        // InitMetisTask: the upload worker waits for the network.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("metis_upload").get();
        assertEquals(1, work.size());
        assertFalse(work.get(0).getState().isFinished());
    }

    /** The launch registers the login with the network layer, so calls carry the user's token. */
    @Test
    public void loginTokenReachesTheServer() throws Exception {
        StubServer.startForApp();
        launch();
        LoginManager.loginByEmail("maya@example.com", "maya-pass");
        // user_info_get is refused (-1010) without the token.
        LoginManager.reload();
        assertEquals("Maya Torres", LoginManager.getUserName());
        LoginManager.logout();
    }

    /** The launch's params listener puts the profile the user set into each call; empty fields stay out. */
    @Test
    public void callsCarryTheProfileTheUserSet() throws Exception {
        launch();
        UserPrefs.setAge("18-24");
        HashMap<String, Object> params = new HashMap<>();
        CommonParams.getInstance().fillParams(params);
        assertEquals("18-24", params.get("age_stage"));
        assertFalse(params.containsKey("gender"));
        assertEquals("organic", params.get("af_source"));
    }

    /** The launch's background step hands RxJava the app's handler: an error no subscriber takes is logged, not thrown. */
    @Test
    public void undeliverableRxErrorIsTakenByTheLaunchsHandler() throws Exception {
        launch();
        long end = System.currentTimeMillis() + 30_000;
        while (RxJavaPlugins.getErrorHandler() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertNotNull(RxJavaPlugins.getErrorHandler());
        RxJavaPlugins.onError(new UndeliverableException(new IOException("closed")));
    }

    /** Each run of an alive worker keeps the next one scheduled with WorkManager. */
    @Test
    public void aliveWorkerRunSchedulesTheNext() throws Exception {
        Application app = launch();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(),
                new Data.Builder().putBoolean("WakeUpHost", true).build(), Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        // The launch's HighSubThreadTask has scheduled it already: that schedule goes first.
        WorkManager.getInstance(app).cancelUniqueWork(InnerWorker.Inner_WORK_TAG).getResult().get();
        assertEquals(ListenableWorker.Result.success(), new InnerWorker(app, params).doWork());
        boolean scheduled = false;
        for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosForUniqueWork(InnerWorker.Inner_WORK_TAG).get()) {
            scheduled |= !info.getState().isFinished();
        }
        assertTrue(scheduled);
    }

    /**
     * Only the process's first wake-up is reported, and it stores today's time so that the
     * "first" flag goes out once a day.
     */
    @Test
    public void onlyTheFirstWakeUpOfTheProcessIsReported() throws Exception {
        Application app = launch();
        WakeTriggerTracker.coldBootPending.set(false);
        WakeUpPrefs.setWakeUpTime(0L);
        WakeTriggerTracker.reportWakeUpFromPortal(app, "job_scheduler");
        assertTrue(FirstLaunchChecker.isToday(WakeUpPrefs.getWakeUpTime()));
        WakeUpPrefs.setWakeUpTime(0L);
        WakeTriggerTracker.reportWakeUpOnce(app, "broadcast_friend_wakeup", "friend");
        assertEquals(0L, WakeUpPrefs.getWakeUpTime());
    }

    /**
     * The launch registers the stats backends that the cloud config leaves on: an event reaches
     * Firebase with its parameters less the empty ones, and Beyla, which the launch turns off,
     * gets nothing.
     */
    @Test
    public void statsEventReachesTheBackendsThatTheLaunchRegisters() throws Exception {
        Application app = launch();
        HashMap<String, String> info = new HashMap<>();
        info.put("tab", "home");
        info.put("channel", null);
        StatsReporter.onEvent(app, "click_follow", info);
        assertEquals("click_follow Bundle[{tab=home}]", awaitFirebaseEvent("click_follow"));
        assertTrue(ShadowLog.getLogsForTag("Beyla").isEmpty());
    }

    /** The launch's promotion start reports where the install came from. */
    @Test
    public void launchReportsTheInstallSource() throws Exception {
        launch();
        assertNotNull(awaitFirebaseEvent("install_source"));
    }

    /** The launch installs the ads modules' stats sink: an ad click the ads part logs reaches the backends. */
    @Test
    public void adClickReachesTheStatsBackends() throws Exception {
        Application app = launch();
        HashMap<String, String> info = new HashMap<>();
        info.put("pid", "home_feed");
        AdEventTracker.logClick(app, "ad_click", info);
        assertEquals("ad_click Bundle[{pid=home_feed}]", awaitFirebaseEvent("ad_click"));
    }

    private static String awaitFirebaseEvent(String event) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
                if (item.msg.startsWith(event)) {
                    return item.msg;
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * The launch registers the app's page listeners: a page that is shown and left reports how
     * long it was shown, and in which orientation.
     */
    @Test
    public void leavingAPageReportsHowLongItWasShown() throws Exception {
        Application app = launch();
        NavigationManager.getInstance().build("/login/activity/chooseLogin").launch(app);
        Robolectric.buildActivity(NewLoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().pause();
        String logged = awaitFirebaseEvent("Page_ShowTime");
        assertTrue(logged, logged.contains("page=NewLoginActivity") && logged.contains("orientation=portrait"));
    }

    /**
     * The launch's delayed step (MpDelayWorker, 6 s on) queues CommandWorker, which runs the
     * server's commands (CommandEngineTest), for the portal of its command state, 1.
     */
    @Test
    public void launchQueuesTheCommandWorker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Set<UUID> earlier = new HashSet<>();
        for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosByTag(CommandWorker.class.getName()).get()) {
            earlier.add(info.getId());
        }
        launch();
        WorkSpec queued = null;
        for (long end = System.currentTimeMillis() + 30_000; queued == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosByTag(CommandWorker.class.getName()).get()) {
                if (!earlier.contains(info.getId())) {
                    // Room's queries stay off the main thread.
                    queued = CompletableFuture.supplyAsync(() -> WorkManagerImpl.getInstance(app)
                            .getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString())).get();
                }
            }
        }
        assertNotNull(queued);
        assertEquals(1, queued.input.getInt("portal", 8));
    }

    /**
     * The delayed init that the splash schedules starts the keep-alive service, then, a moment
     * later, registers the app's receiver for the system's broadcasts.
     */
    @Test
    public void delayedInitStartsTheKeepAliveServiceAndTheReceivers() throws Exception {
        Application app = launch();
        while (shadowOf(app).getNextStartedService() != null) {
            // the launch's own starts
        }
        InitDelayWorker.runInit(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DaemonService.class.getName(), started.getComponent().getClassName());
        long end = System.currentTimeMillis() + 30_000;
        while (!hasGlobalReceiver(app) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(hasGlobalReceiver(app));
    }

    private static boolean hasGlobalReceiver(Application app) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof GlobalReceiver
                    && wrapper.getIntentFilter().hasAction(Intent.ACTION_USER_PRESENT)) {
                return true;
            }
        }
        return false;
    }
}
