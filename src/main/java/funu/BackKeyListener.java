/*
 * Dialog key listener that turns a back-key press into closing the adapter's view fragment.
 */
package funu;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

    final SingleChoiceAdapter adapter;

    BackKeyListener(SingleChoiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 4 is the back key
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.adapter.mView.closeFragment();
            // Returning true marks the key as consumed, so the dialog's own back handling does not
            // also run; any other key returns false and keeps the default handling.
            return true;
        }
        return false;
    }

}
