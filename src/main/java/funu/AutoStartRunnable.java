/*
 * Delayed auto-play step for a list. It does nothing while playing and posts another delayed play
 * while scrollCount is non-negative; otherwise it starts the current item as "auto_start" and
 * clears lastScrollTime.
 */
package funu;

class AutoStartRunnable implements Runnable {
    final ListAutoPlayHelper task;

    AutoStartRunnable(ListAutoPlayHelper listAutoPlayHelper) {
        this.task = listAutoPlayHelper;
    }

    @Override
    public void run() {
        if (!this.task.isPlaying()) {
            ListAutoPlayHelper helper = this.task;
            if (helper.scrollCount >= 0) {
                helper.postDelayedPlay(true);
                return;
            }
            helper.playCurrent("auto_start");
            this.task.lastScrollTime = 0;
        }
    }
}
