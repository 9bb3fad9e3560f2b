/*
 * Background task that goes through every stored video download record and rewrites each record's
 * state from its online item's auto-play flag.
 */
package funu;

import com.talnero.content.base.JsonContent;
import com.talnero.content.item.online.OnlineItemUtils;
import com.talnero.core.Logger;
import com.talnero.core.lang.ContentType;
import com.talnero.download.task.DownloadRecord;

final class DownloadUpgradeTask2
extends TaskExecutor.AsyncTaskBody {
    DownloadUpgradeTask2(String name) {
        super(name);
    }

    @Override
    public void execute() {
        for (DownloadRecord downloadRecord : SettingsHolder.getInstance().listRecords(ContentType.VIDEO)) {
            try {
                JsonContent jsonContent = downloadRecord.getContentItem();
                // The cast expects each record's content to be an OnlineItemUtils; a mismatch
                // throws, is logged below, and skips only that record.
                OnlineItemUtils.OnlineVideoInfo onlineVideoInfo = ((OnlineItemUtils)jsonContent).getVideoInfo();
                // Auto-play videos get state 2 and all others get 0.
                SettingsHolder.getInstance().updateState(jsonContent.getId(), onlineVideoInfo.isAutoPlay() ? 2 : 0);
            }
            catch (Exception exception) {
                Logger.log("Download.Upgrade", "upgradeFrom3Version failed!" + exception.getMessage());
            }
        }
    }
}
