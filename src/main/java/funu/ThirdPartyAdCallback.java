/*
 * When the task finishes, builds an ad report record for a third-party ad from the stored request
 * and uploads it with CpiUploadTask on the AdDataManager executor. The exception argument is not
 * read, so the upload runs whether the task failed or not.
 */
package funu;

import com.talnero.ads.AdDataManager;
import com.talnero.ads.AdRecord;
import com.talnero.ads.ContextHolder;
import com.talnero.ads.CpiUploadTask;

class ThirdPartyAdCallback extends TaskHelper.TaskCallback {
    final ThirdPartyAdRequest request;

    ThirdPartyAdCallback(ThirdPartyAdRequest adRequest) {
        this.request = adRequest;
    }

    @Override
    public void callback(Exception exception) {
        AdRecord.AdItemBuilder adItemBuilder = new AdRecord.AdItemBuilder();
        // The first ad-info argument is null; the placement id and pid come from the request.
        adItemBuilder.setAdInfo(null, this.request.adInfo.placementId, this.request.pid);
        adItemBuilder.setItemInfo(this.request.item, this.request.position, this.request.extra);
        // Fixed values: report type 1, click count 1, source type third, rank -1, auto download 0
        // and retry count 0.
        adItemBuilder.setReportType(1);
        adItemBuilder.setClickCount(1);
        adItemBuilder.setPackageName(this.request.packageName);
        adItemBuilder.setSourceType("third");
        adItemBuilder.setRank(-1);
        adItemBuilder.setAutoDownload(0);
        adItemBuilder.setCreativeId(this.request.creativeId);
        adItemBuilder.setRetryCount(0);
        adItemBuilder.setAdId(this.request.adInfo.adId);
        new CpiUploadTask(ContextHolder.getContext(), adItemBuilder.build()).executeOnExecutor(AdDataManager.getInstance().getExecutor(), new Void[0]);
    }
}
