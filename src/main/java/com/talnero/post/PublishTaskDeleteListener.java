/*
 * On the dialog's OK, hands the stored draft to the shared publish manager, which is obtained
 * lazily, so that the draft is deleted.
 */
package com.talnero.post;

import com.talnero.post.publish.PostPublishManager;
import com.talnero.post.publish.db.PostDraft;
import com.talnero.widget.dialog.base.DialogOkListener;

final class PublishTaskDeleteListener implements DialogOkListener {

    final PostDraft publishTask;

    @Override
    public final void onOK() {
        PostPublishManager.Companion.getLazyInstance().deleteDraft(PublishTaskDeleteListener.this.publishTask);
    }

    PublishTaskDeleteListener(PostDraft postDraft) {
        this.publishTask = postDraft;
    }
}
