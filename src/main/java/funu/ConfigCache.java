/*
 * Assigns each config key a stable number from 1 to 100 for this device and lets a caller-supplied
 * loader produce the value for that number. It also logs whether the value came from the loader's
 * own cache or from a fresh load. getOrLoad is the entry point and holds the class lock, which
 * also serializes access to the static maps that bucketOf uses.
 */
package funu;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.device.DeviceHelper;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class ConfigCache {
  /**
   * Supplier used by getOrLoad: a null from getCached triggers load with the key's bucket, and
   * shouldCache decides whether the value's string form is recorded.
   */
  public static interface ValueLoader<T> {
    boolean shouldCache();

    T getCached();

    T load(int bucket);
  }

  static private Map<String, Integer> bucketCache =
      new HashMap<String, Integer>();
  static private Map<String, String> valueCache = new HashMap<String, String>();
  static private String sessionSalt = null;
  static private boolean hasPersisted = false;

  /**
   * Logs the value with prefix "l:" when freshly loaded and "c:" when taken from getCached; a null
   * result is still recorded when shouldCache is true.
   */
  static public synchronized <T> T getOrLoad(String key, ValueLoader<T> source) {
    T value = source.getCached();
    if (value == null) {
      value = source.load(bucketOf(key));
      ConfigHelper.logConfigValue(key, "l:" + value);
    } else {
      ConfigHelper.logConfigValue(key, "c:" + value);
    }
    if (source.shouldCache()) {
      String persistedValue = (value != null) ? value.toString() : null;
      valueCache.put(key, persistedValue);
      hasPersisted = true;
    }
    return value;
  }

  /**
   * Polynomial hash with multiplier 31, kept modulo 2^32, so the result is never negative and
   * stays below 4294967296.
   */
  private static long hashKey(String key) {
    long hash = 0;
    int length = key.length();
    int i = 0;
    if (length == 0) {
      return 0;
    }
    for (i = 0; i < length; i++) {
      char c = key.charAt(i);
      hash = ((hash * 31) + c) % (1L << 32);
    }
    return hash;
  }

  // Stable per-device bucket for the key, derived from the device id and the key.
  private static int bucketOf(String key) {
    if (key == null) {
      key = "";
    }
    if (bucketCache.containsKey(key)) {
      return bucketCache.get(key);
    }

    String deviceId = DeviceHelper.getDeviceId(AppContext.getContext());
    int bucket = 0;
    String saltedKey = deviceId + key;
    String md5Key = ConfigCache.md5Hex(saltedKey);
    long hash = ConfigCache.hashKey(md5Key);
    // The hash is never negative, so the bucket is the hash itself when below 100, otherwise its
    // last two decimal digits; e.g. hash 7 gives 8 and hash 1234567 gives 68 after the +1, so
    // buckets run 1..100.
    if ((hash >= 0) && (hash < 100)) {
      bucket = (int) hash;
    } else if ((hash > -100) && (hash < 0)) {
      bucket = Math.abs((int) hash);
    } else {
      String hashString = String.valueOf(hash);
      String lastTwo =
          hashString.substring(hashString.length() - 2, hashString.length());
      bucket = Integer.parseInt(lastTwo);
    }
    bucket += 1;
    // Memoized per key for the process lifetime, so the device id is read and hashed once per key.
    bucketCache.put(key, bucket);
    return bucket;
  }

  /**
   * Returns the lowercase 32-character hex MD5 of the string's default-charset bytes, or null if
   * hashing throws.
   */
  private static String md5Hex(String str) {
    try {
      MessageDigest md5 = MessageDigest.getInstance("MD5");
      md5.update(str.getBytes());
      byte[] hash = md5.digest();
      StringBuffer hex = new StringBuffer();
      for (int i = 0; i < hash.length; i++) {
        int value = hash[i];
        if (value < 0)
          value += 256;
        if (value < 16)
          hex.append("0");
        hex.append(Integer.toHexString(value));
      }
      return hex.toString();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
}
