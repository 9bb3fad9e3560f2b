package funu;

import android.os.FileObserver;

class AnrFileObserver extends FileObserver {
   final SafeModeConfig owner;

   AnrFileObserver(SafeModeConfig owner, String path, int mask) {
      super(path, mask);
      this.owner = owner;
   }

   @Override
   public void onEvent(int event, String path) {
      // The event path is relative to the watched directory; only names containing "trace" are
      // handled, and failures are logged, not thrown.
      if (path != null) {
         try {
            String tracePath = "/data/anr/" + path;
            if (tracePath.contains("trace")) {
               this.owner.handleTrace(tracePath);
            }
         } catch (Exception e) {
            Logger6.logDebug(this.owner.logTag, "AnrHandler fileObserver onEvent failed", e);
         }

      }
   }
}
