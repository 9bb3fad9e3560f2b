package funu;

import com.talnero.ads.sharemob.internal.j;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AdshonorGroup {
    private List<j> adshonorDatas = new ArrayList<j>();
    private String posId;
    private String adId;
    private RandomFactor randomFactor;

    /**
     * Groups by e(), not N(); N() is taken from the first item of each group.
     */
    public static List<AdshonorGroup> groupByPosId(List<j> adshonorDatas) {
        final List<AdshonorGroup> adshonorDataGroup = new ArrayList<AdshonorGroup>();
        final Map<String, AdshonorGroup> adshonorDataGroupMap = new HashMap<String, AdshonorGroup>();

        for (final j adshonorData : adshonorDatas) {
            final String adid = adshonorData.e();
            AdshonorGroup data = adshonorDataGroupMap.get(adid);
            if (data == null) {
                data = new AdshonorGroup();
                data.setAdId(adid);
                data.setPosId(adshonorData.N());
                adshonorDataGroupMap.put(adid, data);
            }
            data.addAdshonorData(adshonorData);
        }

        // Result order follows HashMap iteration, not input order.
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
            for (final j adshonorData : data.getAdshonorDatas()) {
                AppLogger.log("AD.AdsHonor.Group", "creativeId : " + adshonorData.q());
                AppLogger.log("AD.AdsHonor.Group", "creative show cnt  : " + adshonorData.U());
                AppLogger.log("AD.AdsHonor.Group", "today show cnt  : " + adshonorData.V());
            }
        }
    }

    /**
     * Created on first call and reused, so one group keeps the same value, 0 to 999.
     */
    public int getRandomFactor() {
        if (randomFactor == null) {
            randomFactor = new RandomFactor();
        }
        return randomFactor.factor;
    }

    public int getShowCount() {
        int result = 0;
        for (final j data : adshonorDatas) {
            result += data.o();
        }
        return result;
    }

    /**
     * Reads the first item in the list's current order. That is insertion order until
     * getAdshonorDatas or pickAvailableAd sorts it. An empty group gives 0.
     */
    public int getPriceBid() {
        if (adshonorDatas.isEmpty()) {
            return 0;
        }
        return adshonorDatas.get(0).O();
    }

    /**
     * Same first-item rule as getPriceBid. An empty group gives -1.
     */
    public int getPriority() {
        if (adshonorDatas.isEmpty()) {
            return -1;
        }
        return adshonorDatas.get(0).P();
    }

    @Override
    public String toString() {
        // randomFactor prints null until getRandomFactor has been called; toString does not create
        // it.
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
     * Sorts in place and returns the live list, so changes by callers alter this group.
     */
    public List<j> getAdshonorDatas() {
        Collections.sort(adshonorDatas, SortComparators.itemComparator);
        return this.adshonorDatas;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void addAdshonorData(j adshonorData) {
        adshonorDatas.add(adshonorData);
    }

    /**
     * Returns the first item, in comparator order, whose c() is true. Returns null when none pass
     * or the group is empty.
     */
    public j pickAvailableAd() {
        Collections.sort(this.adshonorDatas, SortComparators.itemComparator);
        for (final j data : this.adshonorDatas) {
            final boolean valid = data.c();
            AppLogger.log("AD.AdsHonor.Group",
                    "check net conditon : " + valid + " adid : " + data.e() + "  creativeId : " + data.q());
            if (valid) {
                return data;
            }
        }
        return null;
    }

    public static class RandomFactor {
        public final int factor;

        RandomFactor() {
            this.factor = new Random(System.nanoTime()).nextInt(1000);
        }
    }
}
