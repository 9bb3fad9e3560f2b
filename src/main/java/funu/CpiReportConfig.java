package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.core.ConfigHelper;

/**
 * The cloud setting of the CPI reports: how long after its report is made a download still counts
 * for the ad (a day unless the cloud sets it), in ms.
 */
public class CpiReportConfig {

    public static long getReportTimeout() {
        return ConfigHelper.getLongConfig(ContextHolder.getContext(), "cpi_report_timeout", 24 * 60 * 60 * 1000L);
    }
}
