/*
 * Async task that, only when the owner has nothing running or pending, refreshes the unused video
 * count and sets the target to that count plus the maximum delta. For example, 5 unused with a
 * delta of 3 gives 8.
 */
package funu;

import com.talnero.core.lang.ContentType;

class VideoPrefetchTask extends TaskExecutor.AsyncTaskBody {
   final PrefetchManager owner;

   VideoPrefetchTask(PrefetchManager owner, String name) {
      super(name);
      this.owner = owner;
   }

   @Override
   public void execute() {
      if (owner.runningCount == 0 && owner.pendingCount == 0) {
         int unusedCount = owner.getUnusedCount(ContentType.VIDEO, 0L);
         int deltaMax = owner.getMaxDelta(ContentType.VIDEO);
         owner.setUnusedCount(unusedCount);

         owner.setTargetCount(unusedCount + deltaMax);
      }
   }
}
