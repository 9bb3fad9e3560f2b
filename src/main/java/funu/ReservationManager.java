package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.reserve.db.ReserveInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Applies the reservation updates that an ad answer carries ("update_reservation": business JSON
 * of booked apps): a kept reservation takes the new release time and download link, and its
 * release alarm is set again.
 */
public class ReservationManager {

    public static void updateReservations(JSONArray updates) {
        for (int i = 0; i < updates.length(); i++) {
            JSONObject update = updates.optJSONObject(i);
            if (update == null) {
                continue;
            }
            ReserveInfo fresh = new ReserveInfo(update.toString(), null, false);
            ReserveInfo kept = AdsHonorReporter.getInstance().findReserveInfo(fresh.businessId);
            if (kept == null) {
                continue;
            }
            if (fresh.releaseTime > 0) {
                kept.releaseTime = fresh.releaseTime;
            }
            if (!fresh.downloadUrl.isEmpty()) {
                kept.downloadUrl = fresh.downloadUrl;
            }
            AdsHonorReporter.getInstance().updateReserveInfo(kept);
            ReserveManager.scheduleRelease(ContextHolder.getContext(), kept);
        }
    }
}
