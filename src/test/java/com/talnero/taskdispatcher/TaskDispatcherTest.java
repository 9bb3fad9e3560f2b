package com.talnero.taskdispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.talnero.taskdispatcher.task.impl.AsyncTaskJob;
import com.talnero.taskdispatcher.task.impl.AsyncWaitTask;
import com.talnero.taskdispatcher.task.impl.MainThreadTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import funu.ActionRunnable;
import funu.ClientConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskDispatcherTest {
    static final List<String> ran = Collections.synchronizedList(new ArrayList<String>());

    static void record(String name) {
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        ran.add(name + (onMain ? "@main" : "@io"));
    }

    public static class LoadTask extends AsyncWaitTask {
        @Override
        public void run() {
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
            record("load");
        }
    }

    public static class ShowTask extends MainThreadTask {
        @Override
        public List<Class<? extends ActionRunnable>> dependsOn() {
            return Collections.<Class<? extends ActionRunnable>>singletonList(LoadTask.class);
        }

        @Override
        public void run() {
            record("show");
        }
    }

    public static class ReportTask extends AsyncTaskJob {
        @Override
        public List<Class<? extends ActionRunnable>> dependsOn() {
            return Collections.<Class<? extends ActionRunnable>>singletonList(ShowTask.class);
        }

        @Override
        public boolean needWait() {
            return true;
        }

        @Override
        public void run() {
            record("report");
        }
    }

    @Test
    public void tasksRunAfterTheirDependenciesOnTheThreadsTheyAskFor() throws Exception {
        ExecutorProvider.init(RuntimeEnvironment.getApplication(), true, ClientConfig.newBuilder()
                .setIoExecutor(Executors.newFixedThreadPool(2)).setCallbackExecutor(Executors.newSingleThreadExecutor()).build());
        final CountDownLatch finished = new CountDownLatch(1);
        TaskDispatcher dispatcher = TaskDispatcher.getInstance();
        dispatcher.addTask(new ReportTask());
        dispatcher.addTask(new ShowTask());
        dispatcher.addTask(new LoadTask());
        dispatcher.addCallback(new ExecutorProvider.Callback() {
            @Override
            public void onTasksFinished() {
                finished.countDown();
            }
        });

        dispatcher.start();

        assertEquals(Arrays.asList("load@io", "show@main", "report@io"), ran);
        assertTrue(finished.await(5, TimeUnit.SECONDS));
    }
}
