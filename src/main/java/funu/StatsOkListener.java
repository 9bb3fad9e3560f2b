/*
 * Dialog OK handler that measures the time elapsed since startTime and stores it, with the owner's
 * item id and type, in the dialog's stats extras.
 */
package funu;

import com.talnero.widget.dialog.base.DialogOkListener;
import com.talnero.widget.dialog.base.SIDialogFragment;

class StatsOkListener implements DialogOkListener {

    final InputScreen owner;
    final long startTime;
    final SIDialogFragment dialog;

    StatsOkListener(InputScreen owner, long startTime, SIDialogFragment dialog) {
        this.owner = owner;
        this.startTime = startTime;
        this.dialog = dialog;
    }

    @Override
    public void onOK() {
        // Milliseconds are turned into whole seconds by integer division, so 2999 ms is reported
        // as 2.
        long duration = System.currentTimeMillis() - this.startTime;
        this.dialog.statsUpdateExtras(GameNavigator.buildExtras(
                owner.info.getId(), owner.info.getType(), duration / 1000L));
    }
}
