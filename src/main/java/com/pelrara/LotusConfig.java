/*
 * Holds the manager's settings: an enabled flag, a lazily created executor, a package name, a log
 * collector and a callbacks list. Turning enabled from true to false wakes every thread waiting on
 * LotusManager.lock, so blocked callers don't wait forever once the feature is switched off.
 */
package com.pelrara;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 配置
 */
public class LotusConfig {

    private ArrayList callbacks = new ArrayList<>();
    private boolean enabled = true;
    private Executor executor;
    private String packageName;
    private LogCollector logCollector;

    /**
     * Called only from getExecutor when no executor has been set; getExecutor then keeps it, so
     * one single-thread executor serves all later calls.
     */
    private Executor createExecutor() {
        return Executors.newSingleThreadExecutor();
    }

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

    public String getPackageName() {
        return packageName;
    }

    public Executor getExecutor() {
        if (executor == null) {
            executor = createExecutor();
        }
        return executor;
    }

    public ArrayList getCallbacks() {
        return callbacks;
    }


    public boolean isEnabled() {
        return enabled;
    }

    public LogCollector getLogCollector(){
        return logCollector;
    }


    public void setEnabled(boolean enabled) {
        // 由开启变为关闭时，唤醒等待初始化的线程
        boolean flag = enabled != this.enabled && !enabled;
        this.enabled = enabled;
        if (flag) {
            // notifyAll must be called while holding the monitor, otherwise it throws
            // IllegalMonitorStateException.
            synchronized (LotusManager.lock) {
                LotusManager.lock.notifyAll();
            }
        }

    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
