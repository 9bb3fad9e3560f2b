/*
 * Background task that readies one message: marks it not_shown, prepares it, downloads it when
 * MessageHelper.shouldDownload says so, and marks it downloaded once its content counts as
 * downloaded.
 */
package funu;

import com.talnero.ccm.MessageHelper;
import com.talnero.ccm.MessageManager;
import com.talnero.core.lang.AppContext;

class ShownStateTask extends TaskScheduler.NamedTask {
    final MessageFileLoader owner;
    final MessageFileLoader.MessageFileRequest item;

    ShownStateTask(MessageFileLoader messageFileLoader, String str, MessageFileLoader.MessageFileRequest messageFileRequest) {
        super(str);
        this.owner = messageFileLoader;
        this.item = messageFileRequest;
    }

    @Override
    public void execute() {
        // Any exception skips the remaining steps without a trace, so the status can stay
        // not_shown.
        try {
            MessageManager.getInstance().updateStatus(this.item.message, "not_shown");
            MessageHelper.prepare(this.item.message);
            if (MessageHelper.shouldDownload(AppContext.getContext(), this.item.message)) {
                MessageHelper.download(this.item.message, true);
            }

            // This is checked whether or not a download was attempted, so content that was already
            // present also moves the status to downloaded.
            if (MessageHelper.isDownloaded(this.item.message, false)) {
                MessageManager.getInstance().updateStatus(this.item.message, "downloaded");
            }

        } catch (Exception e) {
        }
    }
}
