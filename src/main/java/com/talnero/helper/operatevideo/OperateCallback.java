/*
 * The contract a host screen implements for the operate presenter. Through it the presenter reads
 * page state (visibility, full screen, finished, play position), brackets dialogs and downloads,
 * and passes each handled menu request back to the host.
 */
package com.talnero.helper.operatevideo;

import com.talnero.download.task.DownloadRecord;
import com.talnero.entity.item.SZItem;

public interface OperateCallback {
    void onDialogShow();

    void onDialogDismiss();


    boolean isCurrentFragmentVisible();

    boolean isVideoFullScreen();

    void onDownloadStart();

    void beforeDownloadVideo(boolean toOptimize);

    boolean isPageFinish();

    void onMenuItemClick(OperateRequest operateRequest);

    void beforeShare();

    int getPlayPosition(SZItem item);

    void updateItemDownloadStatus(DownloadRecord record, boolean finish);

    /**
     * 获取当前的item
     */
    SZItem getCurrentItem(SZItem rawItem);
}
