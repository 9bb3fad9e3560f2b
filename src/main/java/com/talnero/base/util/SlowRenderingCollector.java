/*
 * Counts rendered, slow and frozen frames, plus frames where single pipeline stages ran long, for
 * one window, and sends the counts and rates as a Performance_FrameData stats event.
 * startCollecting registers a dynamic proxy of Window.OnFrameMetricsAvailableListener through
 * reflection, with callbacks delivered on a private HandlerThread. The proxy's handler classifies
 * each frame and bumps the counters under the collector's lock. The two report methods read the
 * counters under that lock, send them and reset them, so each report covers the frames since the
 * previous report or reset. Every public entry point except resetCounters does nothing below API
 * 24 or when the config flag slow_rendering_analytics_enable is false, and swallows exceptions.
 */
package com.talnero.base.util;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 慢渲染数据统计类
 */

public class SlowRenderingCollector {

    /**
     * 实例引用
     */
    private static SlowRenderingCollector instance;
    /**
     * 绘制帧总数
     */
    private int totalFrames = 0;
    /**
     * 卡顿帧数
     */
    private int frozenFrames = 0;
    /**
     * 慢渲染帧数
     */
    private int slowFrames = 0;
    /**
     * 慢渲染情况的输入处理阶段帧数
     */
    private int inputHandlingFrames = 0;
    /**
     * 慢渲染情况的交换缓冲区阶段耗时帧数
     */
    private int swapBuffersFrames = 0;
    private int drawFrames = 0;
    /**
     * 慢渲染情况的命令发送阶段耗时帧数
     */
    private int commandIssueFrames = 0;
    /**
     * 慢渲染情况的同步阶段耗时帧数
     */
    private int syncFrames = 0;
    /**
     * 应用的Window引用
     */
    private Window window;
    /**
     * FrameMetricsAvailableListener代理实例引用，用于反注册
     */
    private Object frameListenerProxy;
    /**
     * 后台线程的Handler，用于接收帧数据回调
     */
    private Handler handler;

    /**
     * The background thread's looper receives every frame metric callback, so counting runs off
     * the UI thread.
     */
    private SlowRenderingCollector() {
        HandlerThread handlerThread = new HandlerThread("SlowRenderingCollectorThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * 获取单例实例
     *
     * @return 实例
     */
    public static SlowRenderingCollector getInstance() {
        if (instance == null) {
            instance = new SlowRenderingCollector();
        }
        return instance;
    }

    /**
     * 开始收集慢渲染数据
     *
     * @param context Activity实例
     */
    public void startCollecting(FragmentActivity context) {
        // 只针对大于等于Android 7.0（api level24）的用户进行慢渲染数据收集
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        // The flag is read on every call, and stopCollecting and both report methods check it
        // again themselves.
        if (!ConfigHelper.getBoolean(AppContext.get(),
                "slow_rendering_analytics_enable", false)) {
            return;
        }
        try {
            // Each call overwrites window and frameListenerProxy, and stopCollecting removes only
            // the pair stored last, so start and stop calls must be paired.
            window = context.getWindow();
            // The listener interface and methods are looked up by name, so no API 24 type is
            // referenced directly in this class.
            Class windowClass = window.getClass();

            // 通过反射获取API
            Class onFrameMetricsAvailableListenerClass = Class
                    .forName("android.view.Window$OnFrameMetricsAvailableListener");
            // addOnFrameMetricsAvailableListener takes the listener and the Handler whose thread
            // will receive the callbacks.
            Method addOnFrameMetricsAvailableListenerMethod = windowClass.getMethod(
                    "addOnFrameMetricsAvailableListener",
                    onFrameMetricsAvailableListenerClass, Handler.class);

            // 动态创建代理实例
            frameListenerProxy = Proxy.newProxyInstance(
                    onFrameMetricsAvailableListenerClass.getClassLoader(),
                    new Class[]{onFrameMetricsAvailableListenerClass},
                    new OnFrameMetricsAvailableListenerImpl());

            // 通过反射注册监听器
            addOnFrameMetricsAvailableListenerMethod.invoke(window, frameListenerProxy, handler);
        } catch (Exception e) {
            // 出现异常直接忽略，不统计
        }
    }

    /**
     * 停止收集慢渲染数据
     */
    public void stopCollecting() {
        // 只针对大于等于Android 7.0（api level24）的用户进行慢渲染数据收集
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        if (!ConfigHelper.getBoolean(AppContext.get(),
                "slow_rendering_analytics_enable", false)) {
            return;
        }
        try {
            // If startCollecting never stored a window, window.getClass() throws
            // NullPointerException, which the catch swallows.
            Class onFrameMetricsAvailableListenerClass = Class
                    .forName("android.view.Window$OnFrameMetricsAvailableListener");

            // 通过反射获取API
            Method removeOnFrameMetricsAvailableListenerMethod = window.getClass().getMethod(
                    "removeOnFrameMetricsAvailableListener",
                    onFrameMetricsAvailableListenerClass);

            // 通过反射反注册监听器，释放监听器
            removeOnFrameMetricsAvailableListenerMethod.invoke(window, frameListenerProxy);
        } catch (Exception e) {
            // 出现异常直接忽略，不统计
        }
    }

    /**
     * 统计Tab的报告接口
     *
     * @param tabName tab名字
     */
    public synchronized void reportTabPerformance(String tabName) {
        // A null or empty tabName returns without reporting or resetting the counters.
        if (TextUtils.isEmpty(tabName)) {
            return;
        }
        // 只针对大于等于Android 7.0（api level24）的用户进行慢渲染数据收集
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        if (!ConfigHelper.getBoolean(AppContext.get(),
                "slow_rendering_analytics_enable", false)) {
            return;
        }
        // The counters are reset after this try even when building or sending the event throws.
        try {
            // LinkedHashMap keeps the keys in insertion order in the event.
            HashMap<String, String> performanceDataMap = new LinkedHashMap<String, String>();
            // Only these five tab names map to a class_name; any other name is still reported,
            // without a class_name entry.
            if (tabName.equals("home")) {
                performanceDataMap.put("class_name", "MainHomeTabFragment");
            } else if (tabName.equals("video")) {
                performanceDataMap.put("class_name", "MainVideoTabFragment");
            } else if (tabName.equals("music")) {
                performanceDataMap.put("class_name", "MainMusicTabFragment");
            } else if (tabName.equals("photo")) {
                performanceDataMap.put("class_name", "MainPhotoTabFragment");
            } else if (tabName.equals("other")) {
                performanceDataMap.put("class_name", "MainOtherTabFragment");
            }
            performanceDataMap.put("total_frame", Integer.toString(totalFrames));
            performanceDataMap.put("frozen_frame", Integer.toString(frozenFrames));
            performanceDataMap.put("slow_frame", Integer.toString(slowFrames));
            // With no frames counted, 0f/0f is NaN and Math.round(NaN) is 0, so both rates report
            // 0.
            float slowRate = (float) slowFrames / (float) totalFrames;
            float frozenRate = (float) frozenFrames / (float) totalFrames;
            // Rates are scaled by 10000 and rounded: 30 slow frames of 1200 gives 0.025, reported
            // as 250.
            performanceDataMap.put("slow_rate", Integer.toString(Math.round(slowRate * 10000)));
            performanceDataMap.put("frozen_rate", Integer.toString(Math.round(frozenRate * 10000)));

            // Stage rates are relative to slowFrames and are left out when it is 0, which avoids
            // dividing by zero; 6 input-handling frames of 30 slow gives 2000.
            if (slowFrames != 0) {
                performanceDataMap.put("input_handling_rate",
                        Integer.toString(Math.round((float) inputHandlingFrames
                                / (float) slowFrames * 10000)));
                performanceDataMap.put("swap_buffers_rate",
                        Integer.toString(Math.round((float) swapBuffersFrames
                                / (float) slowFrames * 10000)));
                performanceDataMap.put("command_issue_rate",
                        Integer.toString(Math.round((float) commandIssueFrames
                                / (float) slowFrames * 10000)));
                performanceDataMap.put("sync_rate",
                        Integer.toString(Math.round((float) syncFrames
                                / (float) slowFrames * 10000)));
            }

            // 上报统计性能数据
            StatsReporter.onEvent(AppContext.get(), "Performance_FrameData",
                    performanceDataMap);
        } catch (Exception e) {
            // 出现异常直接忽略，不统计
        }

        // 重置统计数据
        resetCounters();
    }

    /**
     * 统计Activity的报告接口
     *
     * @param className Activity的名字
     */
    public synchronized void reportActivityPerformance(String className) {
        // className must not be null, since equals is called on it first; for MainActivity the
        // counters are neither reported nor reset by this call.
        if (className.equals("MainActivity")) {
            return;
        }
        // 只针对大于等于Android 7.0（api level24）的用户进行慢渲染数据收集
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        if (!ConfigHelper.getBoolean(AppContext.get(),
                "slow_rendering_analytics_enable", false)) {
            return;
        }
        try {
            HashMap<String, String> performanceDataMap = new LinkedHashMap<String, String>();
            performanceDataMap.put("class_name", className);
            performanceDataMap.put("total_frame", Integer.toString(totalFrames));
            performanceDataMap.put("frozen_frame", Integer.toString(frozenFrames));
            performanceDataMap.put("slow_frame", Integer.toString(slowFrames));
            // Same rate arithmetic and zero-frame behaviour as in reportTabPerformance.
            float slowRate = (float) slowFrames / (float) totalFrames;
            float frozenRate = (float) frozenFrames / (float) totalFrames;
            performanceDataMap.put("slow_rate", Integer.toString(Math.round(slowRate * 10000)));
            performanceDataMap.put("frozen_rate", Integer.toString(Math.round(frozenRate * 10000)));

            if (slowFrames != 0) {
                performanceDataMap.put("input_handling_rate",
                        Integer.toString(Math.round((float) inputHandlingFrames
                                / (float) slowFrames * 10000)));
                performanceDataMap.put("swap_buffers_rate",
                        Integer.toString(Math.round((float) swapBuffersFrames
                                / (float) slowFrames * 10000)));
                performanceDataMap.put("command_issue_rate",
                        Integer.toString(Math.round((float) commandIssueFrames
                                / (float) slowFrames * 10000)));
                performanceDataMap.put("sync_rate",
                        Integer.toString(Math.round((float) syncFrames
                                / (float) slowFrames * 10000)));
            }

            // 上报统计性能数据
            StatsReporter.onEvent(AppContext.get(), "Performance_FrameData", performanceDataMap);
        } catch (Exception e) {
            // 出现异常直接忽略，不统计
        }

        // 重置统计数据
        resetCounters();
    }

    /**
     * 重置帧相关统计数据
     */
    public synchronized void resetCounters() {
        // Synchronized on the same monitor as the frame callback, so a reset cannot interleave
        // with a counter update.
        totalFrames = 0;
        frozenFrames = 0;
        slowFrames = 0;
        inputHandlingFrames = 0;
        swapBuffersFrames = 0;
        commandIssueFrames = 0;
        syncFrames = 0;
    }

    /**
     * Handles every method called on the proxy; only onFrameMetricsAvailable does any work, and
     * every call returns the proxy itself.
     */
    public class OnFrameMetricsAvailableListenerImpl implements InvocationHandler {
        @Override
        public Object invoke(Object obj, Method method, Object[] args) throws Throwable {
            try {
                // onFrameMetricsAvailable receives (Window, FrameMetrics, int), so the metrics
                // object is args[1].
                if ("onFrameMetricsAvailable".equals(method.getName())) {
                    Class frameMetricsClass = Class.forName("android.view.FrameMetrics");
                    Constructor frameMetricsConstructor = frameMetricsClass.getConstructor(
                            frameMetricsClass);
                    // The FrameMetrics copy constructor gives an instance that stays readable
                    // after the platform reuses the object passed in.
                    final Object frameMetrics = frameMetricsConstructor.newInstance(args[1]);
                    // getMetric returns a long duration in nanoseconds; reflection boxes it as
                    // Long, which the casts below unbox.
                    Method getMetricMethod = frameMetricsClass.getMethod("getMetric", int.class);
                    // 获取该帧整个绘制阶段所耗费的时间
                    long totalDuration = (Long) getMetricMethod.invoke(frameMetrics, 8);
                    // 获取该帧命令发送阶段耗时
                    long commandIssue = (Long) getMetricMethod.invoke(frameMetrics, 6);
                    // 获取该帧输入处理阶段耗时
                    long inputHandling = (Long) getMetricMethod.invoke(frameMetrics, 1);
                    // 获取该帧布局测量阶段耗时
                    long execute = (Long) getMetricMethod.invoke(frameMetrics, 3);
                    // 获取该帧交换缓冲区阶段数耗时
                    long swapBuffers = (Long) getMetricMethod.invoke(frameMetrics, 7);
                    // 获取该帧同步阶段耗时
                    long sync = (Long) getMetricMethod.invoke(frameMetrics, 5);
                    // A total of -1 skips the frame before any counter changes, so it is not
                    // counted in totalFrames either.
                    if (totalDuration == -1) {
                        return obj;
                    }

                    // Locks the outer instance, the monitor the synchronized report and reset
                    // methods hold, because this runs on the background handler thread.
                    synchronized (SlowRenderingCollector.this) {
                    // A frame of 20000000 ns increments totalFrames and slowFrames; one of
                    // 800000000 ns also increments frozenFrames, so every frozen frame is counted
                    // as slow too.
                    totalFrames++;
                    // duration单位是纳秒,1s=10^9 ns
                    // 700ms判定为卡顿
                    if (totalDuration > 700000000) {
                        frozenFrames++;
                    }

                    // 如果慢渲染
                    // 60fps判定为慢渲染
                    if (totalDuration > 16670000) {
                        slowFrames++;
                    }

                    // 如果是输入处理阶段导致的慢渲染（输入处理耗时超过24ms）
                    if (inputHandling > 24000000) {
                        // Each stage check runs on every frame, independent of the slow test
                        // above, and compares that stage's own duration with its limit.
                        inputHandlingFrames++;
                    }

                    // 如果是交换缓冲区阶段导致的慢渲染（交换缓冲区耗时超过8ms）
                    if (swapBuffers > 8000000) {
                        swapBuffersFrames++;
                    }

                    // 如果是命令发送阶段导致的慢渲染（命令发送耗时超过12ms）
                    if (commandIssue > 12000000) {
                        commandIssueFrames++;
                    }

                    // 如果是同步阶段导致的慢渲染（同步耗时超过3.2ms）
                    if (sync > 3200000) {
                        syncFrames++;
                    }
                    }

                }
            } catch (Exception e) {
                // 出现异常直接忽略，不统计
            }
            // The listener method returns void, so the value returned for it is discarded.
            return obj;
        }
    }
}
