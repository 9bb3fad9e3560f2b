/*
 * Runnable that, when run, records the given changed flag under key_user_icon_changed in a
 * Settings store opened from AppContext without a name.
 */
package funu;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

final class UserIconChangedTask implements Runnable {
  final boolean changed;

  UserIconChangedTask(boolean changed) {
    this.changed = changed;
  }

  @Override
  public void run() {
    new Settings(AppContext.getContext()).setBoolean("key_user_icon_changed", changed);
  }
}
