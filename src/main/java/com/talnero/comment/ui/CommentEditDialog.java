/*
 * A dialog fragment with reply, report and a third action for one comment. The comment travels as
 * a key string: the builder stores the object with AppContext.putObject, and ContentDelegate.init
 * reads it back with getObject. bindView connects each button to an ActionListener and sets button
 * visibility from the login state and whether the current user wrote the comment. It dismisses the
 * dialog when no comment was found. The listener is attached through the Builder's
 * getController().setActionListener, because the Builder has no listener setter of its own.
 */
package com.talnero.comment.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talnero.core.lang.AppContext;
import com.talnero.user.UserManager;
import com.talnero.widget.dialog.base.BaseDialogFragment;
import com.talnero.widget.dialog.base.DialogBuilder;
import com.talnero.widget.dialog.base.DialogController;
import com.talnero.widget.dialog.base.SIDialogFragment;
import com.talnero.widget.dialog.image.ContentImageDialog;

import funu.Comment2;
import funu.LoginManager;

import video.watchit.R;

public class CommentEditDialog extends SIDialogFragment {

    public static CommentEditDialog.Builder builder(Comment2 commentEntity) {
        Builder builder = new CommentEditDialog.Builder(ContentImageDialog.class);
        builder.setCommentEntity(commentEntity);
        return builder;
    }

    public static class ContentDelegate extends DialogController {
        private TextView replyButton;
        private TextView reportButton;
        private TextView cancelButton;
        Comment2 commentEntity;
        /**
         * May stay null. Each button then only ignores its tap, because every handler checks for a
         * listener first.
         */
        ActionListener actionListener;

        public interface ActionListener {
            void onReply(Comment2 entity);
            void onReport(Comment2 entity);
            void onDelete(Comment2 entity);
        }

        public void setActionListener(ActionListener listener){
            this.actionListener = listener;
        }

        @Override
        public void init(BaseDialogFragment baseDialogFragment, Context context, Bundle bundle) {
            super.init(baseDialogFragment, context, bundle);
            // Without the key, commentEntity stays null, and bindView then dismisses the dialog.
            if (bundle.containsKey("comment_entity_key")) {
                String dataString =
                        bundle.getString("comment_entity_key");
                // Assumes the key refers to a Comment2. Any other stored type would fail this
                // cast.
                commentEntity = (Comment2) AppContext.getObject(dataString);
            }
        }

        @Override
        public void bindView(View view) {
            super.bindView(view);
            // A tap on the root view dismisses the dialog. The buttons have their own listeners,
            // so they handle their own taps.
            view.setOnClickListener(v -> dismiss());
            replyButton = view.findViewById(R.id.k7);
            cancelButton = view.findViewById(R.id.k3);
            reportButton = view.findViewById(R.id.ku);
            replyButton.setOnClickListener(v -> {
                if(actionListener != null){
                    actionListener.onReply(commentEntity);
                }
            });
            cancelButton.setOnClickListener(v -> {
                if(actionListener != null){
                    actionListener.onDelete(commentEntity);
                }
            });
            reportButton.setOnClickListener(v -> {
                if(actionListener != null){
                    actionListener.onReport(commentEntity);
                }
            });
            // Visibility rules: with no current user, reply is hidden and report keeps its layout
            // default. On the user's own comment (author userId equals LoginManager.getUserId),
            // reply is shown and report is hidden. On anyone else's comment, reply is hidden and
            // report is shown.
            if (commentEntity != null) {
                if (UserManager.getInstance().getCurrentUser() == null) {
                    replyButton.setVisibility(View.GONE);
                } else if (commentEntity.author != null && !TextUtils.isEmpty(commentEntity.author.userId)
                        && commentEntity.author.userId.equals(LoginManager.getUserId())) {
                    replyButton.setVisibility(View.VISIBLE);
                    reportButton.setVisibility(View.GONE);
                } else {
                    replyButton.setVisibility(View.GONE);
                    reportButton.setVisibility(View.VISIBLE);
                }
            } else {
                // A missing comment closes the dialog, so no button can run with a null entity.
                dismiss();
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.fw;
        }
    }

    /**
     * Holds one ContentDelegate per builder; setCommentEntity puts only the object's AppContext
     * key into the bundle.
     */
    public static class Builder extends DialogBuilder<ContentImageDialog.Builder> {
        ContentDelegate content = new ContentDelegate();

        public Builder(Class<? extends SIDialogFragment> SIDialogFragment) {
            super(SIDialogFragment);
        }

        @Override
        public CommentEditDialog.ContentDelegate getController() {
            return content;
        }

        /**
         * Returns the same builder for chaining, and each call replaces the stored key.
         */
        public CommentEditDialog.Builder setCommentEntity(Comment2 entity){
            bundle.putString("comment_entity_key", AppContext.putObject(entity));
            return this;
        }
    }

}
