/*
 * Concurrent map from a business name to its version and the set of config keys it owns. Looking
 * up an absent name gives version -1. putInfo merges keys into an existing entry, while
 * replaceInfo starts a fresh entry and drops the earlier keys.
 */
package com.talnero.ccf.cache;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BusinessData extends ConcurrentHashMap<String, BusinessData.BusinessInfo> {

    public long getBusinessVer(String businessName) {
        long version = -1;
        BusinessInfo businessInfo = this.get(businessName);
        if (businessInfo != null) {
            version = businessInfo.version;
        }
        return version;
    }


    public void putInfo(String businessName, long version, Set<String> keySet) {
        BusinessInfo businessInfo = this.get(businessName);
        if (businessInfo == null) {
            businessInfo = new BusinessInfo();
        }
        // Keys build up: with {w} already stored, putInfo("a", 2, {x}) leaves keys {w, x} and
        // version 2.
        businessInfo.update(version, keySet);
        this.put(businessName, businessInfo);
    }

    public void replaceInfo(String businessName, long version, Set<String> keySet) {
        BusinessInfo businessInfo = new BusinessInfo();
        businessInfo.update(version, keySet);
        this.put(businessName, businessInfo);
    }

    public static class BusinessInfo {
        public long version;
        public Set<String> keys = new HashSet<>();

        public void update(long version, Set<String> keySet) {
            this.version = version;
            // A null keySet makes addAll throw a NullPointerException.
            this.keys.addAll(keySet);
        }
    }
}
