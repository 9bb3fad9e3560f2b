/*
 * Receives clicks from the video operate dialog for one card and item and turns each into an
 * OperateRequest. Share, save, not-interested and report go through the presenter's
 * handleMenuOperate with false as the flag. Download-setting and barrage choices are handled here
 * and only reported to the host through onMenuItemClick. On dismissal it tells the host and drops
 * the presenter's dialog reference.
 */
package com.talnero.helper.operatevideo;

import androidx.fragment.app.FragmentActivity;

import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.minivideo.adapter.barrage.model.BarrageStateModel;
import com.talnero.minivideo.helper.GuideHelper;
import com.talnero.minivideo.widget.DownloadSettingDialog;
import com.talnero.minivideo.widget.VideoOperateDialogFragment;
import com.talnero.widget.dialog.share.entry.SocialShareEntry;

import java.util.HashMap;

class OperateDialogCallback implements VideoOperateDialogFragment.OperateCallback {
    final VideoOperatePresenter controller;
    final SZContentCard card;
    final SZItem item;

    OperateDialogCallback(VideoOperatePresenter controller, SZContentCard card, SZItem item) {
        this.controller = controller;
        this.card = card;
        this.item = item;
    }

    @Override
    public void onShareEntryClick(SocialShareEntry shareEntry) {
        // The share click is logged before the request is built, so the event is sent whether or
        // not the share later goes ahead.
        StatsReporter.onEvent(AppContext.getContext(), "click_sharevideo", new HashMap<String, String>(), "AppsFlyer");
        OperateRequest request = new OperateRequest(OperateType.SHARE, card, item);
        // The chosen entry is attached to the request so the presenter knows which share target
        // was picked.
        request.shareEntry = shareEntry;
        controller.handleMenuOperate(request, false);
    }

    @Override
    public void onDownloadSettingClick() {
        // Does nothing when there is no context or host, or when the host page is finishing.
        if (controller.context == null || controller.operateCallback == null || controller.operateCallback.isPageFinish()) {
            return;
        }

        // Closes the operate dialog before the resolution picker opens, so the two are never shown
        // together.
        VideoOperateDialogFragment.disMiss(controller.context);

        DownloadSettingDialog dialog = DownloadSettingDialog.newInstance();
        dialog.setOnResolutionSelectListener(new ResolutionSelectCallback(this, dialog));
        // The cast requires controller.context to be a FragmentActivity.
        dialog.show(((FragmentActivity) controller.context).getSupportFragmentManager(), "download_setting");
        // The host is told a dialog is now showing; ResolutionSelectCallback later reports when it
        // is dismissed.
        controller.operateCallback.onDialogShow();

        controller.operateCallback.onMenuItemClick(new OperateRequest(OperateType.DOWNLOAD_SETTING, card, item));
    }

    @Override
    public void onNotInterestClick() {
        controller.handleMenuOperate(new OperateRequest(OperateType.NOT_INTEREST, card, item), false);
    }

    @Override
    public void onReportClick() {
        controller.handleMenuOperate(new OperateRequest(OperateType.REPORT, card, item), false);
    }

    @Override
    public void onDismiss() {
        controller.operateCallback.onDialogDismiss();
        // Setting operateDialog to null marks on the presenter that no operate dialog is open.
        controller.operateDialog = null;
    }

    @Override
    public void onSaveClick() {
        controller.handleMenuOperate(new OperateRequest(OperateType.DOWNLOAD, card, item), false);
    }

    @Override
    public void onSaveResult(boolean isSave) {
        // Saves the barrage choice as a preference and posts it to the activity-scoped model so
        // its observers update.
        GuideHelper.setBarrageEnabled(isSave);
        BarrageStateModel.get((FragmentActivity) controller.context)
                .data()
                .postValue(isSave);
        controller.operateCallback.onMenuItemClick(
                new OperateRequest(OperateType.BARRAGE_OPTIONS, card, item));
    }
}
