/*
 * Hands out executors for I/O, CPU, network and scheduled work, delegating to an ExecutorProvider
 * when one is set. Without a provider, each call builds a new executor: a single-thread one for
 * I/O, a DefaultThreadPool for CPU and for network, and a scheduled pool with five core threads.
 * Repeated calls therefore share no threads.
 */
package funu;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

public class ExecutorHolder3 {

  /**
   * Volatile, so a provider published on one thread is visible to the getters on other threads.
   */
  private static volatile ExecutorProvider provider;

  public static Executor io() {
    if (provider != null) {
      return provider.io();
    }
    return Executors.newSingleThreadExecutor();
  }

  public static ThreadPoolExecutor cpu() {
    if (provider != null) {
      return provider.cpu();
    }
    return new DefaultThreadPool();
  }

  public static ThreadPoolExecutor network() {
    if (provider != null) {
      return provider.network();
    }
    return new DefaultThreadPool();
  }

  public static ScheduledExecutorService scheduled() {
    if (provider != null) {
      return provider.scheduled();
    }
    return Executors.newScheduledThreadPool(5);
  }

  public interface ExecutorProvider {
    Executor io();

    ThreadPoolExecutor cpu();

    ThreadPoolExecutor network();

    ScheduledExecutorService scheduled();
  }
}
