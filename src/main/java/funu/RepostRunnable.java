package funu;

/** One tick of a {@link ProgressTicker}: tells its listener, then comes again half a second later while it runs. */
class RepostRunnable implements Runnable {
    static final long INTERVAL_MS = 500L;
    final ProgressTicker ticker;

    RepostRunnable(ProgressTicker ticker) {
        this.ticker = ticker;
    }

    @Override
    public void run() {
        if (!ticker.running) {
            return;
        }
        ticker.listener.onTick();
        ticker.handler.postDelayed(this, INTERVAL_MS);
    }
}
