package funu;

import android.content.Context;

import com.talnero.ads.ContextHolder;
import com.talnero.core.ConfigHelper;

/**
 * The cloud settings of the ad downloads: the progress window, in percent, inside which a
 * download's safety check is reported (none unless the cloud sets it).
 */
public class DownloadConfig {
    /** The context that a download's event reporter keeps its progress in. */
    public final Context context = ContextHolder.getContext();

    public static int getReportMinPercent() {
        return ConfigHelper.getIntConfig(ContextHolder.getContext(), "download_report_min_percent", 0);
    }

    public static int getReportMaxPercent() {
        return ConfigHelper.getIntConfig(ContextHolder.getContext(), "download_report_max_percent", 0);
    }
}
