package funu;

import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * Factory methods for disposable resources.
 */
public final class DisposableFactory {

  /**
   * Wraps the given callback in a resource that runs it when disposed.
   *
   * @param run the callback to run on disposal, must not be null
   * @return the wrapping resource
   */
  public static DisposableResource create(Runnable run) {
    // A null callback is rejected here, before any resource is created.
    NullChecks.requireNonNull(run, "run is null");
    // The returned resource runs the callback when it is disposed.
    return new RunnableResource(run);
  }

  /**
   * Returns the shared empty instance.
   *
   * @return the empty instance
   */
  public static DisposableResource empty() {
    // The same shared instance is returned on every call.
    return EmptyDisposable.INSTANCE;
  }
}
