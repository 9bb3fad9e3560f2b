/*
 * Builds a dialog that shows an image and a button area: builder() creates a Builder whose
 * ImageController supplies the layout and binds the views. In initView the controller shows the
 * image from dialogArgs.imageResId, or hides the image view when the id is -1 or no args exist. In
 * a single-button dialog it hides the title and routes the confirm button to onOkAction through
 * ContentClickListener. Otherwise it hides that button and falls back to the base button setup.
 */
package com.talnero.widget.dialog.image;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnero.core.utils.ui.ClickUtils;
import com.talnero.widget.dialog.base.DialogBuilder;
import com.talnero.widget.dialog.base.DialogParams;
import com.talnero.widget.dialog.base.SIDialogFragment;

import video.watchit.R;

public class ContentImageDialog extends SIDialogFragment {
    public static Builder builder() {
        return new Builder(ContentImageDialog.class);
    }

    public static class Builder extends DialogBuilder<Builder> {

        /**
         * Created with the builder and handed out by getController as the dialog's parameters.
         */
        ImageController controller = new ImageController();

        public Builder(Class<? extends SIDialogFragment> cls) {
            super(cls);
        }

        @Override
        public DialogParams getController() {
            return controller;
        }
    }

    public static class ImageController extends DialogParams {

        @Override
        public int getLayoutId() {
            return R.layout.y5;
        }

        @Override
        public void initView(View view) {
            super.initView(view);
            bindImage(view);
        }

        private void bindButton(View view) {
            // The title view is used without a null check, so any layout used with singleButton
            // set must contain it.
            View titleView = view.findViewById(R.id.agy);
            titleView.setVisibility(View.GONE);

            View actionBtn = view.findViewById(R.id.b3q);
            if (actionBtn == null) {
                return;
            }
            // An empty or null okButtonText keeps whatever text the layout already gives the
            // button.
            if (!TextUtils.isEmpty(dialogArgs.okButtonText)) {
                ((TextView) actionBtn).setText(dialogArgs.okButtonText);
            }
            actionBtn.setOnClickListener(new ContentClickListener(this));
        }

        // Either a single confirm button or the default button area
        @Override
        protected void initButtonView(View view) {
            // A null dialogArgs takes the else branch, which hides b3q without a null check, so
            // the layout must contain that button.
            if (dialogArgs != null && dialogArgs.singleButton) {
                bindButton(view);
            } else {
                View actionBtn = view.findViewById(R.id.b3q);
                actionBtn.setVisibility(View.GONE);
                super.initButtonView(view);
            }
        }

        /** Reached from the single confirm button's listener in this package. */
        @Override
        protected void onOkAction() {
            super.onOkAction();
        }

        private void bindImage(View view) {
            View imageView = view.findViewById(R.id.lu);
            if (imageView == null) {
                return;
            }
            // -1 marks "no image": with imageResId -1, or no args, the view is hidden instead of
            // being loaded.
            if (dialogArgs != null && dialogArgs.imageResId != -1) {
                ClickUtils.setImageResource((ImageView) imageView, dialogArgs.imageResId);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }
}
