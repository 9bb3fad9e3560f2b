/*
 * Named task that reports a BL_NoUploadTime event with the day count as its "days" parameter,
 * logging it first and ignoring any exception the report throws.
 */
package funu;

import java.util.HashMap;
import java.util.LinkedHashMap;

import com.talnero.core.Logger;

final class NoUploadTimeTracker extends TaskScheduler.NamedTask {
    final long days;

    NoUploadTimeTracker(String task, long days) {
        super(task);
        this.days = days;
    }

    @Override
    public void execute() {
        try {
            String dayText = String.valueOf(this.days);
            // Counts above 20 share one bucket: 25 is sent as ">20", while 20 stays "20".
            if (this.days > 20L) {
                dayText = ">20";
            }

            HashMap<String, String> params = new LinkedHashMap<>();
            params.put("days", dayText);
            Logger.d("BeylaStats", "trackNoUploadTime, [event:BL_NoUploadTime, days:" + dayText + "]");
            BeylaConfig.getInstance().trackEvent("BL_NoUploadTime", null, 0L, params);
        } catch (Exception e) {
        }

    }

}
