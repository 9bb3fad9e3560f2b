package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.download.DownloadReporter;
import com.talnero.ads.reserve.db.ReserveInfo;
import com.talnero.ads.sharemob.internal.AdData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ads' reservations: kept in the reservation database and, for lookups, in memory by the
 * business id of the ad that made them.
 */
public class AdsHonorReporter {
    private static volatile AdsHonorReporter instance;

    private final ReserveDbHelper dbHelper = new ReserveDbHelper(ContextHolder.getContext());
    private final Map<String, ReserveInfo> reservations = new ConcurrentHashMap<>();

    /** The first call loads the stored reservations in the background. */
    public static AdsHonorReporter getInstance() {
        if (instance == null) {
            synchronized (AdsHonorReporter.class) {
                if (instance == null) {
                    instance = new AdsHonorReporter();
                    TaskExecutor.submit(new ReporterRefreshTask(instance));
                }
            }
        }
        return instance;
    }

    /** Reloads the reservations from the database. */
    void refresh() {
        for (ReserveInfo info : dbHelper.store.readAll(dbHelper.getReadableDatabase())) {
            reservations.putIfAbsent(info.businessId, info);
        }
    }

    public ReserveInfo findReserveInfo(String businessId) {
        return reservations.get(businessId);
    }

    /** The reservation of the app packageName; null if there is none. */
    public ReserveInfo getReserveInfo(String packageName) {
        for (ReserveInfo info : reservations.values()) {
            if (info.packageName != null && info.packageName.equals(packageName)) {
                return info;
            }
        }
        return null;
    }

    /** Stores a new reservation at once; false if the database refused it. */
    public boolean insertReserveInfo(ReserveInfo info) {
        if (!dbHelper.store.write(dbHelper.getWritableDatabase(), info)) {
            return false;
        }
        reservations.put(info.businessId, info);
        return true;
    }

    /** Replaces the reservation; its row is written in the background. */
    public void updateReserveInfo(ReserveInfo info) {
        reservations.put(info.businessId, info);
        TaskExecutor.submit(new ReserveWriteTask(dbHelper, info));
    }

    /** Reports the ad (its placement, id and creative) to the ads' stats ("Ad_Honor_Report"). */
    public void report(AdData ad) {
        DownloadReporter.stat(ContextHolder.getContext(), "Ad_Honor_Report", "placement_id",
                ad.getPlacementId(), "ad_id", ad.getAdId(), "creative_id", ad.getCreativeId());
    }
}
