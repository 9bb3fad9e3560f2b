/*
 * Runnable that fills CacheManager's AB-info cache from its model: it does nothing if a cache is
 * already present, and otherwise loads all AB info, stores it on the manager and logs its size.
 */
package com.talnero.ccf.cache;

import com.talnero.core.Logger;

class AsyncLoadABInfoTask implements Runnable {
    final CacheManager manager;

    AsyncLoadABInfoTask(CacheManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.getAbInfoCache() == null) {
            Logger.log("CacheManager", "asyncLoadAllABInfoCache");
            ABInfoData abInfoData = manager.model.loadAllABInfo();
            manager.setAbInfoData(abInfoData);
            Logger.log("CacheManager", "asyncLoadAllABInfoCache  size = " + abInfoData.size());
        }
    }
}
