/*
 * Runs one refresh cycle for the owner: it clears pending work, counts and runs a refresh, then
 * picks the next interval and schedules again.
 */
package funu;

class RefreshTask2 implements Runnable {
    final AliveScheduler owner;

    RefreshTask2(AliveScheduler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.handler.removeCallbacksAndMessages(null);
        // Wraps back to 0: MAX_VALUE - 1 plus one gives MAX_VALUE, and MAX_VALUE modulo itself is
        // 0.
        owner.refreshCount = (owner.refreshCount + 1) % Integer.MAX_VALUE;
        owner.refresh();
        if (ForegroundChecker.isForeground()) {
            owner.interval = 75 * 1000;
        } else {
            owner.interval = 45 * 1000;
        }
        owner.scheduleNext();
    }
}
