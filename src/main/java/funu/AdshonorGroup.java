/*
 * Buckets ranked ad records into groups that share an ad id and exposes per-group figures for
 * ranking: a summed show count, a bid and a priority taken from the first record, and a lazily
 * drawn random factor. Records inside a group are sorted in place by
 * SortComparators.itemComparator whenever they are listed or picked. pickAvailableAd returns the
 * first record in that order that reports it can show.
 */
package funu;

import com.talnero.ads.sharemob.internal.RankedAdData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AdshonorGroup {
    private List<RankedAdData> adshonorDatas = new ArrayList<RankedAdData>();
    private String posId;
    private String adId;
    private RandomFactor randomFactor;

    /**
     * Groups by getAdId(), not getPlacementId(); getPlacementId() is taken from the first item of
     * each group.
     */
    public static List<AdshonorGroup> groupByPosId(List<RankedAdData> adshonorDatas) {
        final List<AdshonorGroup> adshonorDataGroup = new ArrayList<AdshonorGroup>();
        final Map<String, AdshonorGroup> adshonorDataGroupMap = new HashMap<String, AdshonorGroup>();

        // Example: ad ids A, B, A give two groups, with A holding the first and third records and
        // B the second.
        for (final RankedAdData adshonorData : adshonorDatas) {
            final String adid = adshonorData.getAdId();
            AdshonorGroup data = adshonorDataGroupMap.get(adid);
            if (data == null) {
                data = new AdshonorGroup();
                data.setAdId(adid);
                data.setPosId(adshonorData.getPlacementId());
                adshonorDataGroupMap.put(adid, data);
            }
            data.addAdshonorData(adshonorData);
        }

        // Groups come out in HashMap iteration order, not input order, so callers must not rely on
        // the returned order.
        for (final Map.Entry<String, AdshonorGroup> entry : adshonorDataGroupMap.entrySet()) {
            AppLogger.log("AD.AdsHonor.Group",
                    "convertAdshonorDataGroup entry : " + entry.getKey());
            adshonorDataGroup.add(entry.getValue());
        }

        return adshonorDataGroup;
    }

    public static void logGroups(final List<AdshonorGroup> adshonorDataGroup) {
        for (final AdshonorGroup data : adshonorDataGroup) {
            AppLogger.log("AD.AdsHonor.Group", "adshonorDataGroup : " + data.toString());
            for (final RankedAdData adshonorData : data.getAdshonorDatas()) {
                AppLogger.log("AD.AdsHonor.Group", "creativeId : " + adshonorData.getCreativeId());
                AppLogger.log("AD.AdsHonor.Group", "creative show cnt  : " + adshonorData.getCreativeShowCount());
                AppLogger.log("AD.AdsHonor.Group", "today show cnt  : " + adshonorData.getTodayShowCount());
            }
        }
    }

    /**
     * Drawn once on first call and reused, so repeated comparisons of the same group see a stable
     * value from 0 to 999.
     */
    public int getRandomFactor() {
        if (randomFactor == null) {
            randomFactor = new RandomFactor();
        }
        return randomFactor.factor;
    }

    /**
     * Sums getShowCount() over every record; an empty group gives 0.
     */
    public int getShowCount() {
        int result = 0;
        for (final RankedAdData data : adshonorDatas) {
            result += data.getShowCount();
        }
        return result;
    }

    /**
     * Reads the first record in the list's current order, which is insertion order until
     * getAdshonorDatas or pickAvailableAd sorts it.
     */
    public int getPriceBid() {
        if (adshonorDatas.isEmpty()) {
            return 0;
        }
        return adshonorDatas.get(0).getPriceBid();
    }

    /**
     * -1 signals an empty group; otherwise this is the first record's priority, with the same
     * ordering caveat as getPriceBid.
     */
    public int getPriority() {
        if (adshonorDatas.isEmpty()) {
            return -1;
        }
        return adshonorDatas.get(0).getPriority();
    }

    @Override
    public String toString() {
        return "AdshonorDataGroup{" +
                "mPosId='" + posId + '\'' +
                ", mAdId='" + adId + '\'' +
                ", mAdshonorDatas size =" + adshonorDatas.size() +
                ", ShowCount  =" + getShowCount() +
                ", getPriceBid  =" + getPriceBid() +
                ", mRandomCompareFactor=" + randomFactor +
                '}';
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    /**
     * Sorts the backing list in place and returns it directly, so changes made by the caller alter
     * this group.
     */
    public List<RankedAdData> getAdshonorDatas() {
        Collections.sort(adshonorDatas, SortComparators.itemComparator);
        return this.adshonorDatas;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void addAdshonorData(RankedAdData adshonorData) {
        adshonorDatas.add(adshonorData);
    }

    /**
     * Returns the first item, in comparator order, whose canShow() is true. Returns null when none
     * pass or the group is empty.
     */
    public RankedAdData pickAvailableAd() {
        // Sorting here also changes which record getPriceBid and getPriority read as first.
        Collections.sort(this.adshonorDatas, SortComparators.itemComparator);
        for (final RankedAdData data : this.adshonorDatas) {
            final boolean valid = data.canShow();
            AppLogger.log("AD.AdsHonor.Group",
                    "check net conditon : " + valid + " adid : " + data.getAdId() + "  creativeId : " + data.getCreativeId());
            if (valid) {
                return data;
            }
        }
        return null;
    }

    public static class RandomFactor {
        public final int factor;

        RandomFactor() {
            // Seeded from System.nanoTime(); nextInt(1000) yields 0 through 999 inclusive.
            this.factor = new Random(System.nanoTime()).nextInt(1000);
        }
    }
}
