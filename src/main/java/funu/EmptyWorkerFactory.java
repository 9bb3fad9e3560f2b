/*
 * WorkManager factory that builds no worker itself; it returns null for every class name, which
 * leaves creation to WorkManager's default fallback.
 */
package funu;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

final class EmptyWorkerFactory extends WorkerFactory {
  @Override
  public ListenableWorker createWorker(
      Context appContext,
      String workerClassName,
      WorkerParameters workerParameters) {
    return null;
  }
}
