/*
 * Dispatches a message straight to the install handler. Before that, it records the mapped event
 * when a holder is registered and the call is on the main thread.
 */
package funu;

import android.os.Looper;
import android.os.Message;

class MessageDispatcher5 {
  static void dispatchMessage(AdInstallHandler parent, Message msg) {
    GameHandlerHolder manager = LogRegistry.getInstance().getHolder();
    if (manager != null) {
      if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
        manager.record(EventMapper.map(msg));
      }
    }

    parent.dispatchMessageDirect(msg);
  }
}
