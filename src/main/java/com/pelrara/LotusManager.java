/*
 * Process-wide singleton that runs a one-time initialization and then hands out cached wrappers by
 * URL. initialize runs the initializer under the shared lock and sets initDone whether it succeeds
 * or throws; on failure it switches the registry to a context-based factory and disables the
 * config. getWrapper blocks callers until initDone is set, then asks the registry for the wrapper.
 * Holder creates the instance when that nested class is first loaded.
 */
package com.pelrara;

import android.content.Context;

import funu.SchemeRegistry;
import funu.Wrapper;
import funu.WrapperProvider;

import java.util.concurrent.atomic.AtomicBoolean;

public class LotusManager {
  /**
   * Shared monitor: initialize and LotusConfig.setEnabled notify on it, and getWrapper waits on
   * it.
   */
  public static Object lock = new Object();
  private AtomicBoolean initDone = new AtomicBoolean(false);
  private boolean initSuccess;
  private WrapperRegistry registry = new WrapperRegistry();
  private WrapperProvider wrapperFactory = new WrapperProvider();
  private LotusConfig config;

  private LotusManager() {
    // Starts with the provider's factory; registerContext replaces it after a failed
    // initialization.
    registry.setFactory(wrapperFactory.getFactory());
  }

  public static LotusManager getInstance() {
    return Holder.instance;
  }

  private void registerContext(Context context) {

    Context ctx = context;
    // Prefers the application context so the scheme registry keeps no reference to a shorter-lived
    // context such as an activity.
    if (context.getApplicationContext() != null) {
      ctx = context.getApplicationContext();
    }
    SchemeRegistry schemeRegistry = new SchemeRegistry(ctx);
    registry.setFactory(schemeRegistry);
  }

  public WrapperProvider getWrapperFactory() {
    return wrapperFactory;
  }

  public boolean isReady() {
    // Ready needs both: initialization has finished and it did not throw.
    return this.initDone.get() && initSuccess;
  }

  public Wrapper getDefaultWrapper(String uri) {
    return getWrapper(uri, 2);
  }

  /**
   * 获取url对应的wrapper，初始化未完成时等待
   *
   * @param url  资源地址
   */
  public Wrapper getWrapper(String url, int mode) {
    if (!initDone.get()) {
      synchronized (lock) {
        try {
          // Rechecked under the lock so a notify sent between the first check and the wait isn't
          // missed; an interrupt is only printed and falls through to the lookup.
          if (!initDone.get()) {
            lock.wait();
          }
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }
    return registry.getCachedWrapper(url, mode);
  }

  public LotusConfig getConfig() {
    if (config == null) {
      config = new LotusConfig();
    }
    return config;
  }

  public boolean initialize(Context context) {
    // Lock-free fast path for repeat calls; the second check inside the lock stops two threads
    // from both running the initializer.
    if (initDone.get()) {
      return true;
    }
    synchronized (lock) {
      if (initDone.get()) {
        return true;
      }
      try {
        getConfig().setPackageName(context.getPackageName());
        wrapperFactory.getInitializer().init(context);
        initSuccess = true;
        initDone.compareAndSet(false, true);
        return true;
      } catch (Throwable throwable) {
        // A failure still marks initialization done, so waiters are released and later initialize
        // calls return true without retrying.
        initSuccess = false;
        initDone.compareAndSet(false, true);
        registerContext(context);
        getConfig().setEnabled(false);
        return false;
      } finally {
        // Runs on success and on failure, so getWrapper callers blocked on the lock always wake.
        lock.notifyAll();
      }
    }
  }

  public static class Holder {
    public static LotusManager instance = new LotusManager();
  }
}
