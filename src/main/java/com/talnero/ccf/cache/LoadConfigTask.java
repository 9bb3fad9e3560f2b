/*
 * Loads one stored config entry: it reads the key's raw string and version from the
 * ABConfigStore's store, records the parsed keys under that name, and merges the values into the
 * shared cache unless the key is ab_info. The finally block counts down the latch even when
 * reading or parsing throws, so a thread awaiting it is not left blocked.
 */
package com.talnero.ccf.cache;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talnero.ccf.ConfigPair;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

class LoadConfigTask implements Runnable {
  final ABConfigStore manager;
  
  final ConfigPair configItem;
  
  final BusinessData businessData;
  
  final CacheData cacheData;
  
  final CountDownLatch latch;
  
  LoadConfigTask(ABConfigStore manager, ConfigPair configItem, BusinessData businessData, CacheData cacheData, CountDownLatch countDownLatch) {
    this.manager = manager;
    this.configItem = configItem;
    this.businessData = businessData;
    this.cacheData = cacheData;
    this.latch = countDownLatch;
  }
  
  @Override
  public void run() {
    try {
      System.currentTimeMillis();
      SystemClock.currentThreadTimeMillis();
      String key = this.configItem.getKey();
      String data = this.manager.store.get(key, null);
      // An empty or null stored string gives an empty map, so the key is still registered, with no
      // values.
      Map<String, Object> map = TextUtils.isEmpty(data) ? new HashMap<>() : this.manager.parseMap(data);
      long ver = this.manager.store.getLong(this.manager.getVersionKey(key));
      this.businessData.putInfo(key, ver, map.keySet());
      if (!"ab_info".equals(key))
        this.cacheData.putAll(map); 
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      this.latch.countDown();
    } 
  }
}
