/*
 * Dispatches clicks on the operate dialog's item views. The tapped view's tag must be an
 * OperateItem, and its key is mapped to an action code. Each code calls one method on the dialog's
 * callback, except save, which uses the dialog's own download handling. Views with any other tag
 * are ignored.
 */
package com.talnero.minivideo.widget;

import android.view.View;

import com.talnero.minivideo.helper.GuideHelper;

class OperateItemClickListener implements View.OnClickListener {
    final /* synthetic */ VideoOperateDialogFragment fragment;

    OperateItemClickListener(VideoOperateDialogFragment videoOperateDialogFragment) {
        this.fragment = videoOperateDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof VideoOperateDialogFragment.OperateItem) {
            String key = ((VideoOperateDialogFragment.OperateItem) tag).key;
            int action = -1;
            boolean shouldDismiss = false;
            // Codes: save 0, download_setting 1, not_interest 2, report 3, barrage 4. An unknown
            // key stays at -1, calls nothing, and still dismisses the dialog.
            switch (key) {
                case "not_interest":
                    action = 2;
                    break;
                case "report":
                    action = 3;
                    break;
                case "download_setting":
                    action = 1;
                    break;
                case "barrage":
                    action = 4;
                    break;
                case "save":
                    action = 0;
                    break;
                default:
                    break;
            }
            // Saving and download settings keep the dialog open; everything else closes it
            if (action != 0) {
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            if (action == 4) {
                                // Reports the barrage toggle through onSaveResult, passing the
                                // inverse of the current barrage setting.
                                this.fragment.mOperateCallback.onSaveResult(!GuideHelper.isBarrageEnabled());
                            }
                        } else {
                            this.fragment.mOperateCallback.onReportClick();
                        }
                    } else {
                        this.fragment.mOperateCallback.onNotInterestClick();
                    }
                    shouldDismiss = true;
                } else {
                    this.fragment.mOperateCallback.onDownloadSettingClick();
                }
            } else {
                // Save defers to the dialog's download handling, and this listener leaves the
                // dialog open.
                this.fragment.handleDownloadAction();
            }
            if (shouldDismiss) {
                this.fragment.dismissAllowingStateLoss();
            }
        }
    }
}
