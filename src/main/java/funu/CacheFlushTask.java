package funu;

import java.util.concurrent.Callable;

class CacheFlushTask implements Callable<Void> {
   final CacheWriter owner;

   CacheFlushTask(CacheWriter owner) {
      this.owner = owner;
   }

   @Override
   public Void call() throws Exception {
      synchronized(this.owner) {
         if (this.owner.journal == null) {
            return null;
         } else {
            this.owner.flush();
            if (this.owner.shouldCompact()) {
               this.owner.compact();
               this.owner.dirtyCount = 0;
            }

            return null;
         }
      }
   }
}
