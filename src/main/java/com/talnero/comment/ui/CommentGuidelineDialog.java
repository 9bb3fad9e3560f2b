/*
 * A fixed information dialog: bindView fills a title, a body and an action label from string
 * resources, and the action button dismisses the dialog. The builder passes no bundle data, and
 * nothing is reported back to the caller.
 */
package com.talnero.comment.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talnero.widget.dialog.base.BaseDialogFragment;
import com.talnero.widget.dialog.base.DialogBuilder;
import com.talnero.widget.dialog.base.DialogController;
import com.talnero.widget.dialog.base.SIDialogFragment;
import com.talnero.widget.dialog.image.ContentImageDialog;

import video.watchit.R;

public class CommentGuidelineDialog extends SIDialogFragment {
    public static CommentGuidelineDialog.Builder builder() {
        Builder builder = new CommentGuidelineDialog.Builder(ContentImageDialog.class);
        return builder;
    }

    public static class ContentDelegate extends DialogController {

        TextView titleView;
        TextView bodyView;
        TextView actionView;

        @Override
        public void init(BaseDialogFragment baseDialogFragment, Context context, Bundle bundle) {
            // Reads nothing from the bundle, because the dialog shows only fixed resource text.
            super.init(baseDialogFragment, context, bundle);
        }

        @Override
        public void bindView(View view) {
            titleView = view.findViewById(R.id.ax8);
            titleView.setText(R.string.g5);
            bodyView = view.findViewById(R.id.adz);
            bodyView.setText(R.string.g3);
            actionView = view.findViewById(R.id.b3q);
            actionView.setText(R.string.g4);
            // The action only dismisses the dialog. No callback tells the caller which way it was
            // closed.
            actionView.setOnClickListener(v -> dismiss());
        }

        @Override
        public int getLayoutId() {
            return R.layout.fz;
        }
    }

    /**
     * Holds a single ContentDelegate, and getController returns that same instance on every call.
     */
    public static class Builder extends DialogBuilder<ContentImageDialog.Builder> {
        ContentDelegate content = new ContentDelegate();

        public Builder(Class<? extends SIDialogFragment> SIDialogFragment) {
            super(SIDialogFragment);
        }

        @Override
        public CommentGuidelineDialog.ContentDelegate getController() {
            return content;
        }
    }

}
