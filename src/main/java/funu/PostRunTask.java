/*
 * Runs a wrapped task synchronously unless its state code is 4, marks it finished, then posts a
 * runnable built from this wrapper to the main thread.
 */
package funu;

import android.os.Handler;
import android.os.Looper;

import com.talnero.taskdispatcher.task.impl.Task2;

public class PostRunTask extends TaskWrapper {

   public PostRunTask(Task2 task2) {
      super(task2);
   }

   @Override
   public void execute() {
      if(task.getState() == 4) {
         return;
      }

      task.run();

      task.notifyFinished();

      (new Handler(Looper.getMainLooper())).post(new DelegateRunnable(this));
   }
}
