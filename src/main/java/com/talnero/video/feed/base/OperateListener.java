/*
 * Answers the video operation helper's callbacks on behalf of one BaseVideoCardListFragment. Query
 * methods forward to the fragment or derive their answer from its activity and play controller.
 * Dialog show and dismiss set and clear the fragment's isInterceptAutoPlayNext flag, so the flag
 * is true exactly while a dialog is open. onMenuItemClick turns a chosen menu action into a stats
 * record whose path is the fragment's page and channel plus a per-action suffix. For report-item
 * and dislike it also removes the card from the list.
 */
package com.talnero.video.feed.base;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.core.utils.Utils;
import com.talnero.download.task.DownloadRecord;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.helper.operatevideo.OperateCallback;
import com.talnero.helper.operatevideo.OperateRequest;
import com.talnero.helper.operatevideo.OperateType;
import com.talnero.widget.dialog.share.entry.SocialShareEntry;

import funu.PveStatsBuilder;
import funu.StatsReporter;

class OperateListener implements OperateCallback {
    final BaseVideoCardListFragment fragment;

    OperateListener(BaseVideoCardListFragment baseVideoCardListFragment) {
        this.fragment = baseVideoCardListFragment;
    }

    @Override
    public int getPlayPosition(SZItem item) {
        return this.fragment.getTargetPlayPosition(item);
    }

    @Override
    public void onDownloadStart() {
    }

    @Override
    public void beforeDownloadVideo(boolean isPlaying) {
    }

    @Override
    public void beforeShare() {
    }

    @Override
    public void onDialogShow() {
        this.fragment.isInterceptAutoPlayNext = true;
    }

    @Override
    public void onDialogDismiss() {
        this.fragment.isInterceptAutoPlayNext = false;
    }

    /**
     * Returns the item it is given unchanged; no lookup against the list is made.
     */
    @Override
    public SZItem getCurrentItem(SZItem sourceItem) {
        return sourceItem;
    }

    @Override
    public boolean isCurrentFragmentVisible() {
        return this.fragment.isCurrentFragmentVisible();
    }

    @Override
    public boolean isPageFinish() {
        // The null check comes first, so isFinishing and Utils.isDestroyed are only reached with a
        // non-null activity.
        return this.fragment.getActivity() == null || this.fragment.getActivity().isFinishing() || Utils.isDestroyed(this.fragment.getActivity());
    }

    @Override
    public boolean isVideoFullScreen() {
        // Without a play controller this answers false rather than throwing. onMenuItemClick
        // relies on it to pick "landscape" or "vertical" for content_style.
        if (this.fragment.getPlayController() == null) {
            return false;
        }
        return this.fragment.getPlayController().isFullScreen();
    }

    @Override
    public void updateItemDownloadStatus(DownloadRecord downloadRecord, boolean delete) {
        this.fragment.updateItemDownloadStatus(downloadRecord, delete);
    }

    @Override
    public void onMenuItemClick(OperateRequest request) {
        // Nothing is recorded without a request or a context, because the stats bean is built from
        // the context. A null szItem also skips everything, including card removal.
        if (request != null && this.fragment.getContext() != null) {
            SZItem szItem = request.szItem;
            SZContentCard card = request.card;
            OperateType type = request.type;
            if (szItem != null) {
                ClickStatsBean statsBean = new ClickStatsBean(this.fragment.getContext());
                statsBean.putExtra("content_id", szItem.getId());
                statsBean.putExtra("item_type", szItem.getItemType());
                statsBean.putExtra("content_style", isVideoFullScreen() ? "landscape" : "vertical");
                statsBean.item = szItem;
                statsBean.statsSource = szItem.getStatsSource();
                // The base path is the page followed by the channel. Each case clones it before
                // appending, so the base stays reusable; for DOWNLOAD the path becomes page,
                // channel, then "/board_download".
                PveStatsBuilder plDSCloned = PveStatsBuilder.create(this.fragment.getPVEPage());
                plDSCloned.append(this.fragment.getChannelIdWithSp());
                switch (type) {
                    case DOWNLOAD:
                        PveStatsBuilder pveStatsBuilder = plDSCloned.clone();
                        pveStatsBuilder.append("/board_download");
                        statsBean.path = pveStatsBuilder.build();
                        break;
                    case DOWNLOAD_SETTING:
                        PveStatsBuilder pveStatsBuilder2 = plDSCloned.clone();
                        pveStatsBuilder2.append("/board_download_setting");
                        statsBean.path = pveStatsBuilder2.build();
                        break;
                    case REPORT:
                        PveStatsBuilder pveStatsBuilder3 = plDSCloned.clone();
                        pveStatsBuilder3.append("/board_report");
                        statsBean.path = pveStatsBuilder3.build();
                        break;
                    // Report-item only removes the card and returns before collectClick, so no
                    // click record is sent.
                    case REPORT_ITEM:
                        this.fragment.removeItemCard(card, szItem);
                        return;
                    // Dislike sets its path, removes the card, and then still reaches collectClick
                    // after the switch.
                    case NOT_INTEREST:
                        PveStatsBuilder pveStatsBuilder4 = plDSCloned.clone();
                        pveStatsBuilder4.append("/board_dislike");
                        statsBean.path = pveStatsBuilder4.build();
                        this.fragment.removeItemCard(card, szItem);
                        break;
                    // The suffix comes from the share entry's key, so this needs
                    // request.shareEntry to be non-null. It is reported through collectShare and
                    // returns, so collectClick is not also called.
                    case SHARE:
                        SocialShareEntry shareEntry = request.shareEntry;
                        PveStatsBuilder pveStatsBuilder5 = plDSCloned.clone();
                        pveStatsBuilder5.append("/board_" + shareEntry.getShareKey());
                        statsBean.path = pveStatsBuilder5.build();
                        statsBean.putExtra("share_url", szItem.getShareUrl());
                        StatsReporter.collectShare(statsBean);
                        return;
                    case SLIDE_BRIGHTNESS:
                        PveStatsBuilder pveStatsBuilder6 = plDSCloned.clone();
                        pveStatsBuilder6.append("/board_slide_brightness");
                        statsBean.path = pveStatsBuilder6.build();
                        break;
                    case SLIDE_VOICE:
                        PveStatsBuilder pveStatsBuilder7 = plDSCloned.clone();
                        pveStatsBuilder7.append("/board_slide_voice");
                        statsBean.path = pveStatsBuilder7.build();
                        break;
                    // Any other type leaves statsBean.path unset but still records a click
                    // carrying the content extras.
                    default:
                        break;
                }
                StatsReporter.collectClick(statsBean);
            }
        }
    }
}
