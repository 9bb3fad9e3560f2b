/*
 * Runnable that loads the full config cache through the manager's model and hands it to
 * CacheManager, skipping the load if a cache is already set and logging the loaded size.
 */
package com.talnero.ccf.cache;

import com.talnero.core.Logger;

class AsyncLoadCacheTask implements Runnable {
    final CacheManager manager;

    AsyncLoadCacheTask(CacheManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.getCache() == null) {
            Logger.log("CacheManager", "asyncLoadAllCache");
            CacheData cacheData = manager.model.loadAllCache();
            manager.setCacheData(cacheData);
            Logger.log("CacheManager", "asyncLoadAllCache  size = " + cacheData.size());
        }
    }
}
