/*
 * Handles a card's overflow-menu choice by its numeric id and returns the click area to record in
 * stats: 0 is not interested, 1 is report, 2 is share, 3 is download. The not-interested and
 * report paths both remove the card from the adapter. Not-interested removes it at once; report
 * removes it only after a reason is submitted, through ReportDismissCallback. Before removal,
 * ActionListener.canProceed can veto it, and onItemHandled runs after it.
 */
package com.talnero.video.stagger.helper;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.talnero.base.adapter.HeaderFooterRecyclerAdapter;
import com.talnero.entity.item.SZItem;
import com.talnero.menu.ActionMenuItemBean;
import com.talnero.metis.MetisTracker;
import com.talnero.stats.CardContentStats;

import funu.FollowChecker;
import funu.ShareReporter;
import funu.TaskExecutor;

public class MenuActionHandler {

    /**
     * The listener may be null. canProceed returning false keeps the card in place, and
     * onItemHandled runs only after a removal.
     */
    public interface ActionListener {

        boolean canProceed();

        void onItemHandled(SZItem item);
    }

    // A negative position refers to the header item.
    static void removeItem(HeaderFooterRecyclerAdapter adapter, int position) {
        // Removing the header is followed by a full refresh; a data row is removed with its own
        // positional notification.
        if (position < 0) {
            adapter.removeHeaderData();
            adapter.notifyDataSetChanged();
        } else {
            adapter.removeDataAndNotify(position);
        }

    }

    public static CardContentStats.ClickArea handleMenuAction(Context context,
                                                              ActionMenuItemBean menuItem,
                                                              SZItem item,
                                                              HeaderFooterRecyclerAdapter adapter,
                                                              int position, String pvContainer,
                                                              int listPosition, int keyPosition,
                                                              String downloadUrl,
                                                              ActionListener listener) {

        // An unrecognised id performs no action and returns CONTENT.
        CardContentStats.ClickArea area = CardContentStats.ClickArea.CONTENT;
        if (menuItem.getId() == 0) {
            reportNotInterested(item, adapter, position, pvContainer, listener);
            area = CardContentStats.ClickArea.NOT_INTEREST;
        } else if (1 == menuItem.getId()) {
            showReportDialogForItem(context, item, adapter, position, pvContainer, listener);
            area = CardContentStats.ClickArea.REPORT;
        } else if (2 == menuItem.getId()) {
            shareItem(context, item, pvContainer, listPosition, keyPosition);
            area = CardContentStats.ClickArea.SHARE;
        } else if (3 == menuItem.getId()) {
            downloadItem(context, item, pvContainer, keyPosition, downloadUrl);
            area = CardContentStats.ClickArea.DOWNLOAD;
        }

        return area;

    }

    public static void downloadItem(Context context, SZItem item, String pvContainer, int keyPosition,
                                    String downloadUrl) {

        // The callback receives pvContainer as its contentId, keyPosition as position and
        // downloadUrl as source, and passes them to DownloadHelper.startDownload when the state is
        // NONE.
        FollowChecker.check(item, true,
            new DownloadStateCallback(context, item, pvContainer, keyPosition, downloadUrl));

    }

    public static void shareItem(Context context,
                                 SZItem item,
                                 String pvContainer, int listPosition, int keyPosition) {

        ShareReporter.share(context, pvContainer, item, listPosition, keyPosition, true);

    }

    public static void showReportDialogForItem(Context context, SZItem item,
                                               HeaderFooterRecyclerAdapter adapter, int position, String pvContainer,
                                               ActionListener listener) {

        // The cast requires context to be a FragmentActivity; any other Context throws
        // ClassCastException.
        ContentReporter.showReportDialog(
            (FragmentActivity) context, pvContainer,
            item,
            new ReportDismissCallback(listener, adapter, position, item));
    }

    public static void reportNotInterested(SZItem item,
                                           HeaderFooterRecyclerAdapter adapter,
                                           int position, String pvContainer, ActionListener listener) {

        // Tracking and the background report are sent before the canProceed check, so they go out
        // even when the card is kept.
        MetisTracker.reportUninterest(item, System.currentTimeMillis());

        TaskExecutor.submit(new ReportNotInterestTask("report_dislike", item, pvContainer));

        if (null != listener) {
            if (!listener.canProceed()) {
                return;
            }
        }

        removeItem(adapter, position);

        if (null != listener) {
            listener.onItemHandled(item);
        }

    }

}
