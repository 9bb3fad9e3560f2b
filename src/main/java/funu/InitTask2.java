/*
 * A background task whose execute clears the search store through SearchRmi. Its callback ignores
 * its exception argument; it cancels any loader on the HotWordManager, resets the manager, zeroes
 * its saved load time, and loads from remote again.
 */
package funu;

import com.talnero.rmi.SearchRmi;

class InitTask2 extends TaskScheduler.BackgroundTask {
    final HotWordManager manager;

    InitTask2(HotWordManager hotwordmanager) {
        super();
        manager = hotwordmanager;
    }

    @Override
    public void callback(Exception exception) {
        if (manager.loader != null) {
            manager.loader.cancel();
        }
        manager.reset();
        manager.saveLoadTime(0L);
        manager.loadRemote();
    }

    @Override
    public void execute() throws Exception {
        SearchRmi.clearSearchStore();
    }
}
