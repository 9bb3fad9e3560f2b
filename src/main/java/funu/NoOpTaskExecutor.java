/*
 * TaskExecutor whose run and post methods drop the Runnable without running it and whose executor
 * getters return null.
 */
package funu;

import androidx.work.impl.utils.SerialExecutor;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.concurrent.Executor;

final class NoOpTaskExecutor implements TaskExecutor {
  @Override
  public void executeOnBackgroundThread(Runnable runnable) {}

  @Override
  public SerialExecutor getBackgroundExecutor() {
    return null;
  }

  @Override
  public Executor getMainThreadExecutor() {
    return null;
  }

  @Override
  public void postToMainThread(Runnable runnable) {}
}
