package funu;

import java.util.List;

final class AdDispatchTask extends TaskBase.Task2 {

    final int adType;

    AdDispatchTask(final String portal, final int adType) {

        super(portal);

        this.adType = adType;
    }

    @Override
    public void execute() {
        List<com.talnero.ads.db.v> ads = com.talnero.ads.db.q.a(com.talnero.ads.ka.a()).f();

        // With batch reporting on, the fetched records are ignored and a BatchReportTask is queued
        // and processed instead.
        if (Switches.isBatchReportEnabled()) {
            BatchReportTask recvTask = new BatchReportTask(adType);
            TaskQueue3.getInstance().add(recvTask);
            TaskQueue3.getInstance().process();
        } else if (ads.isEmpty()) {
            return;
        } else if (ads.size() == 1) {
            com.talnero.ads.db.v recvAd = ads.get(0);
            // A record of type 15 is always loaded as type 15, whatever adType this task carries.
            if (recvAd.k != 15) {
                AdLoader.loadSingleRecord(recvAd, adType);
            } else {
                AdLoader.loadSingleRecord(recvAd, 15);
            }
        } else {
            AdLoader.loadRecords(ads, adType);
        }
    }
}
