package funu;

import com.talnero.ads.AdTasks;

/**
 * The delegate start's ad setup: starts the ads part in the main process, once the ads context
 * is set.
 */
class AdInitTask implements Runnable {
    final AppInitializer3 owner;

    AdInitTask(AppInitializer3 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdTasks.appInit.run();
    }
}
