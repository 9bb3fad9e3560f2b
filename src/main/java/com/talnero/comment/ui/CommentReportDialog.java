/*
 * Builds a report dialog on the shared dialog-fragment base. builder() returns a builder bound to
 * this fragment class. The builder stores the option titles in its argument bundle and hands back
 * a controller that supplies the layout and reuses the radio-list dialog's view setup.
 */
package com.talnero.comment.ui;

import android.view.View;

import com.talnero.widget.dialog.base.DialogBuilder;
import com.talnero.widget.dialog.base.DialogParams;
import com.talnero.widget.dialog.base.SIDialogFragment;
import com.talnero.widget.dialog.list.RadioDialogFragment;

import video.watchit.R;

public class CommentReportDialog extends SIDialogFragment {

    public static ReportDialogBuilder builder() {
        return new ReportDialogBuilder(CommentReportDialog.class);
    }

    public static class ReportDialogBuilder extends DialogBuilder<ReportDialogBuilder> {
        private ReportOptionsController controller;

        public ReportDialogBuilder(Class<? extends SIDialogFragment> clazz) {
            super(clazz);
            // There is one controller per builder, and getController returns this same instance on
            // every call.
            controller = new ReportOptionsController();
        }

        public ReportDialogBuilder setTitles(String[] titles) {
            // Returns this so setter calls can be chained before the dialog is built.
            bundle.putStringArray("dialog_select_titles", titles);
            return this;
        }

        @Override
        public DialogParams getController() {
            return controller;
        }
    }


    public static class ReportOptionsController extends RadioDialogFragment.DialogController {
        @Override
        public int getContentLayout() {
            return R.layout.g1;
        }

        @Override
        protected void initView(View container) {
            // Only delegates, so the radio-list setup comes entirely from the parent controller.
            super.initView(container);
        }
    }
}
