/*
 * Shows a report-reason picker for video items and queues reports and dislikes as background
 * tasks. showReportDialog builds a dialog whose OK listener, ReportReasonListener, turns the
 * chosen index into a reason key and calls reportCardMenu. reportCardMenu queues a ReportCardTask
 * and shows a toast. The open dialog also watches a shared home-state value and closes itself when
 * that value asks menus to hide. reportDislike and reportPosts queue a StatsReportTask and a
 * ReportPostsTask.
 */
package com.talnero.video.stagger.helper;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.ContentType;
import com.talnero.core.utils.ui.Toaster;
import com.talnero.entity.item.SZItem;
import com.talnero.video.stagger.model.HomeStateModel;
import com.talnero.widget.dialog.base.SIDialogFragment;
import com.talnero.widget.dialog.list.CommonDialogFragment;

import funu.ConfirmDialogFactory;
import funu.TaskExecutor;

import video.watchit.R;

public class ContentReporter {

    public static void showReportDialog(final Activity activity, final String contentId,
             final SZItem item, final ReportCallback callback) {

        // A null or finishing activity, or a null item, returns without showing anything, so the
        // callback is never invoked.
        if (null == activity || activity.isFinishing() || null == item) {
            return;
        }
        // Only video content gets the dialog; any other content type returns silently.
        if (ContentType.VIDEO != item.getContentItem().getContentType()) {
            return;
        }

        final String[] reasonLabels = activity.getResources().getStringArray(R.array.report_reasons);
        // Labels and keys are paired by index: the label at index i is reported as key i. This
        // order must follow R.array.report_reasons.
        final String[] reasonKeys = {
            "sexual", "violent_or_repulsive", "spam_or_misleading",
            "infringe_rights", "wrong", "incomplete", "incorrect_category"};

        final CommonDialogFragment.Builder builder = ConfirmDialogFactory.commonDialog();
        builder.setTitle(activity.getString(R.string.report_dialog_title));
        builder.setSelectTitles(reasonLabels);
        builder.setOnOkListener(new ReportReasonListener(reasonKeys,reasonLabels,contentId,item,callback));
        // show may return null; then no hide observer is registered and the dialog stays open
        // until the user closes it.
        final SIDialogFragment dialog = builder.show(activity);
        if (null != dialog) {
            // The hide subscription is made on ON_CREATE with the dialog as lifecycle owner, so it
            // lasts only as long as the dialog.
            dialog.getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
                private void onCreate() {
                    if (null != dialog.getActivity()) {
                        HomeStateModel.get(dialog.getActivity()).hideMenuDialog()
                            .observe(dialog, new Observer<Boolean>() {
                                @Override
                                public void onChanged(Boolean hide) {
                                    // Null and false values are ignored. The dialog is dismissed
                                    // only while it is still showing.
                                    if (null != hide && hide) {
                                        if (dialog.isShowing()) {
                                            dialog.dismissAllowingStateLoss();
                                        }
                                    }
                                }
                            });
                    }

                }
            });

        }

    }

    /**
     * Invoked by ReportReasonListener only after a reason has been submitted, never on cancel.
     */
    public interface ReportCallback {

        void onComplete();
    }

    public static void reportDislike(String contentId, SZItem item) {
        TaskExecutor.submit(new StatsReportTask("report_dislike", item, contentId));
    }

    public static void reportCardMenu(String contentId, SZItem item, final String reason) {

        TaskExecutor
            .submit(
                new ReportCardTask("card_menu_report",
                    contentId, reason, item));
        // The toast shows as soon as the task is queued, so it does not reflect whether the remote
        // call later succeeds.
        Toaster.show(AppContext.get().getString(R.string.report_submitted), 0);
    }

    public static void reportPosts(String targetId, final String reason) {

        // Posts are reported by id and reason only, with no item stats; the toast again shows
        // before the task runs.
        TaskExecutor.submit(new ReportPostsTask("report_posts", targetId, reason));
        Toaster.show(AppContext.get().getString(R.string.report_submitted), 0);
    }

}
