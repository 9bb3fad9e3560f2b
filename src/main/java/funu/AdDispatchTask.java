/*
 * Runs as a task that reads the stored commands and routes them by count, unless the queue switch
 * is on, in which case it hands a BatchReportTask to the report queue instead.
 */
package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.CommandInfo;

import java.util.List;

final class AdDispatchTask extends TaskBase.Task2 {

    final int adType;

    AdDispatchTask(final String portal, final int adType) {

        super(portal);

        this.adType = adType;
    }

    @Override
    public void execute() {
        List<CommandInfo> ads = AdDatabase.getInstance(ContextHolder.getContext()).getCommands();

        // The queue check comes first, so with the switch on none of the commands read above are
        // filtered here, even when some exist.
        if (Switches.isQueueEnabled()) {
            BatchReportTask recvTask = new BatchReportTask(adType);
            ReportTaskQueue.add(recvTask);
            ReportTaskQueue.next();
        } else if (ads.isEmpty()) {
            return;
        } else if (ads.size() == 1) {
            CommandInfo recvAd = ads.get(0);
            // A version-15 command is always filtered as type 15, whatever adType this task holds;
            // e.g. adType 5 with a version-15 command still passes 15.
            if (recvAd.version != 15) {
                AdFilter.filterCommand(recvAd, adType);
            } else {
                AdFilter.filterCommand(recvAd, 15);
            }
        } else {
            AdFilter.filterCommands(ads, adType);
        }
    }
}
