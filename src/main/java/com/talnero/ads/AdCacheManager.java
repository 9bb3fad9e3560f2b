/*
 * Keeps one cache per string tag that ties ads to content cards. addItems builds an ad item for
 * each new card item, stores the item's info by ad key, registers the item id with that card's
 * group and asks AdLayerManager to load the ad. When addEntry receives a loaded ShareMobAd, the
 * group pairs it with the stored item info, places it in the card's item list at that item's
 * position and passes the list to every registered UpdateListener. clear destroys the groups'
 * ShareMobAds and empties all state.
 */
package com.talnero.ads;

import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;

import com.talnero.ads.base.AdItem;
import com.talnero.ads.base.AdLoadListener;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.utils.AdListCleaner;

import funu.CacheKey;
import funu.AdSlotHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 1.维护不同的Ad实体
 * 2.维护不同的广告和Card的映射
 */

public class AdCacheManager {

    /**
     * Managers by tag, created on first request in getInstance.
     */
    private static Map<String, AdCacheManager> instances = new HashMap<>();

    public interface UpdateListener {

        void notityUpdate(Object owner, List<Object> data);
    }


    private static Comparator<CacheKey> priorityComparator = new PriorityComparator();


    /**
     * Item info by ad key, filled in addItems and read in addEntry to learn where each loaded ad
     * belongs.
     */
    private HashMap<String, com.talnero.entity.item.ItemInfo> itemsByKey = new HashMap<>();

    /**
     * Groups by card id; findGroupByKey and getOrCreateGroup lock on this map while using it.
     */
    private final HashMap<String, CardAdGroup> groups = new HashMap<>();

    private List<UpdateListener> listeners = new ArrayList<>();

    /**
     * Passed to every AdLayerManager.loadAd call made by addItems.
     */
    private com.talnero.ads.base.AdRequestCallback callback = new CacheRequestCallback(this);

    /**
     * clear detaches this listener from AdLayerManager.
     */
    AdLoadListener netListener = new AdCallbackAdapter(this);

    private AdCacheManager() {

    }


    /**
     * Destroys each group's ads before dropping the groups, so ads are released while their
     * entries can still be reached.
     */
    public void clear() {
        for (String k : groups.keySet()) {
            CardAdGroup group = groups.get(k);
            if (group != null) {
                group.destroyAds();
            }
        }
        groups.clear();
        itemsByKey.clear();
        listeners.clear();
        AdLayerManager.removeListener(netListener);
    }

    public static AdCacheManager getDefault() {
        return getInstance("default");
    }

    private void notifyListeners(Object owner, List<Object> data) {
        for (UpdateListener l : listeners) {
            l.notityUpdate(owner, data);
        }
    }

    /**
     * Returns the manager for the tag, creating and storing one if the tag is new; getDefault uses
     * the tag "default".
     */
    public static AdCacheManager getInstance(String tag) {
        AdCacheManager instance = instances.get(tag);
        if (instance == null) {
            instance = new AdCacheManager();
            instances.put(tag, instance);
        }
        return instance;
    }


    /**
     * Returns the first group whose requested ids include itemId, or null when no group has it.
     */
    final CardAdGroup findGroupByKey(String itemId) {
        synchronized (groups) {
            for (CardAdGroup group : groups.values()) {
                if (group.hasKey(itemId)) {
                    return group;
                }
            }
        }

        return null;
    }


    /**
     * A listener already in the list is not added a second time.
     */
    public void addListener(UpdateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }



    /**
     * Only an SZContentCard gets a group, one per card id and reused on later calls; any other
     * owner yields null.
     */
    private CardAdGroup getOrCreateGroup(Object owner) {
        synchronized (groups) {
            if (owner instanceof SZContentCard) {
                SZCard card = (SZContentCard) owner;
                CardAdGroup group = groups.get(card.getId());
                if (group == null) {
                    group = new CardAdGroup(card);
                    groups.put(card.getId(), group);
                }
                return group;
            }
        }

        return null;
    }

    public void addItems(Object owner, List<com.talnero.entity.item.ItemInfo> items) {
        //仅支持卡片广告
        if (!(owner instanceof SZCard)) {
            return;
        }

        // An SZCard that is not an SZContentCard gets a null group and loads nothing.
        CardAdGroup group = getOrCreateGroup(owner);
        if (group == null) {
            return;
        }

        for (com.talnero.entity.item.ItemInfo item : items) {
            // An item whose ad is already loaded is not requested again; listeners get the current
            // list instead.
            if (group.containsAd(item)) {
                group.notifyOwner();
                continue;
            }

            AdItem adItem = AdListCleaner.toAdItem(AdSlotHelper.build(item.getId(), item.getPosition()));
            // Items for which no ad item can be built are skipped.
            if (adItem == null) {
                continue;
            }

            // The stored info lets addEntry find the ad's position; the id lets findGroupByKey
            // find this group.
            itemsByKey.put(adItem.adKey, item);
            group.addKey(adItem.itemId);

            AdLayerManager.loadAd(adItem, callback);
        }

    }


    /**
     * State for one card: entries holds loaded ads, items the card's items with ads placed among
     * them, and keys the ids of requested ads.
     */
    class CardAdGroup {
        private Object card;
        private List<CacheKey> entries = new ArrayList<>();
        private List<Object> items = new ArrayList<>();
        private List<String> keys = new ArrayList<>();

        private CardAdGroup(Object owner) {
            this.card = owner;
            if (card instanceof SZContentCard) {
                // Works on a new list, so placing ads does not change the card's own list.
                items = new ArrayList<>(((SZContentCard) card).getItems());
            }
        }


        private boolean hasKey(String itemId) {
            return keys.contains(itemId);
        }

        private void notifyOwner() {
            notifyListeners(card, items);
        }

        public void destroyAds() {
            for (CacheKey cacheKey : entries) {
                // Only ShareMobAd instances are destroyed; other ads are left as they are.
                if(cacheKey.adId.getAd() instanceof ShareMobAd){
                    ((ShareMobAd) cacheKey.adId.getAd()).destroy();
                }
            }
        }

        public boolean containsAd(com.talnero.entity.item.ItemInfo item) {
            for (CacheKey cacheKey : entries) {
                // Item ids are compared ignoring case.
                if (cacheKey.itemInfo.getId().equalsIgnoreCase(item.getId())) {
                    return true;
                }
            }
            return false;
        }

        private void addKey(String itemId) {
            if (!keys.contains(itemId)) {
                keys.add(itemId);
            }
        }


        public void addEntry(AdObject ad) {
            // Ads that are not ShareMobAd are ignored. On each call every loaded ad is taken out
            // and placed again in ascending position. Earlier inserts shift later indexes as
            // intended: with items [a,b,c] and ads at positions 1 and 3, the first goes to index 1
            // to give [a,X,b,c], then the second goes to index 3 to give [a,X,b,Y,c].
            if (ad.getAd() instanceof ShareMobAd) {
                entries.add(new CacheKey(ad, itemsByKey.get(ad.getAdKey())));
                // 按位置将广告重新插入列表
                Collections.sort(entries, priorityComparator);
                // Removes the ads placed by earlier calls so they are not listed twice.
                items.removeAll(entries);

                for (Object o : entries) {
                    if (o instanceof CacheKey) {
                        CacheKey cacheKey = (CacheKey) o;
                        int index = cacheKey.itemInfo.getPosition();
                        // An ad with a negative position is left out of the list.
                        if (index < 0) {
                            continue;
                        }
                        // A position at or past the end appends the ad.
                        if (index >= items.size()) {
                            items.add(cacheKey);
                        } else {
                            items.add(index, cacheKey);
                        }

                        continue;
                    }

                    items.add(o);
                }
                notifyOwner();
            }
        }
    }


}
