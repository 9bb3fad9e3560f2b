/*
 * Printer that passes each printed line on to LogDispatcher for the owning message loop thread.
 */
package funu;

import android.util.Printer;

class LogTarget implements Printer {
   final MessageLoopThread owner;

   LogTarget(MessageLoopThread owner) {
      this.owner = owner;
   }

   public void println(String message) {
      LogDispatcher.dispatchLog(this, message);
   }

   final void onLine(String line) {
   }
}
