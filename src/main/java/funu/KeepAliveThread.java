/*
 * Background thread that, once its looper is ready, gives the owning scheduler a handler on that
 * looper and a "KeepLive" settings store. It then has the scheduler load settings and schedule its
 * next run, and it swallows any failure.
 */
package funu;

import android.os.Handler;
import android.os.HandlerThread;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

class KeepAliveThread extends HandlerThread {
   final AliveScheduler owner;

   KeepAliveThread(AliveScheduler owner, String name) {
      super(name);
      this.owner = owner;
   }

   protected void onLooperPrepared() {
      try {
         this.owner.handler = new Handler(this.getLooper());
         this.owner.settings = new Settings(AppContext.get(), "KeepLive");
         this.owner.loadSettings();
         this.owner.scheduleNext();
      } catch (Throwable ignored) {
      }

   }
}
