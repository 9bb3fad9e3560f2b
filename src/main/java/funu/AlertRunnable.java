/*
 * Shows a confirm dialog with a fixed message over the host's activity when run, so the display
 * can be posted as a task.
 */
package funu;

import android.content.Context;

import com.talnero.widget.dialog.base.DialogBuilder;
import com.talnero.widget.dialog.confirm.ConfirmDialogFragment;

class AlertRunnable implements Runnable {
    final GameContainer host;
    final String message;

    AlertRunnable(GameContainer host, String message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void run() {
        // The factory's builder is cast to the confirm fragment builder below to reach show, with
        // the tag alert.
        DialogBuilder builder = ConfirmDialogFactory.confirmDialog();
        builder.setMessage(message);
        ((ConfirmDialogFragment.Builder) builder).show((Context) host.activity, "alert");
    }
}
