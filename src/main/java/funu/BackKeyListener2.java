/*
 * Dialog key listener that turns a back-key press (code 4) into closing the owner's view fragment
 * and consumes it; other keys pass through.
 */
package funu;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener2 implements DialogInterface.OnKeyListener {
    final GenderPresenter owner;

    BackKeyListener2(GenderPresenter genderPresenter) {
        owner = genderPresenter;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if (i != 4) {
            return false;
        }
        owner.mView.closeFragment();
        return true;
    }
}
