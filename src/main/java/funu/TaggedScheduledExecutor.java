package funu;

import android.util.SparseArray;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class TaggedScheduledExecutor extends ScheduledThreadPoolExecutor {
  private static SparseArray<String> tags;
  /**
   * Read once by the static block: tags exists only if this is true at class load, otherwise no
   * tag is ever stored.
   */
  private static boolean enabled = false;

  static {
    if (enabled) {
      tags = new SparseArray<>();
    }
  }

  public TaggedScheduledExecutor(int corePoolSize) {
    super(corePoolSize);
  }

  public Future<?> scheduleWithTag(Runnable command, long delay, int requestCode, String tag) {
    if (enabled && tag != null) {
      tags.put(requestCode, tag);
    }
    // delay is always taken as milliseconds.
    return super.schedule(command, delay, TimeUnit.MILLISECONDS);
  }
}
