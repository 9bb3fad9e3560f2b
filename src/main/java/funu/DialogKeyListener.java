package funu;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back on the login dialog closes it.
 */
class DialogKeyListener implements DialogInterface.OnKeyListener {
    final LoginPresenter presenter;

    DialogKeyListener(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        if (this.presenter.getView() != null) {
            this.presenter.getView().closeFragment();
        }
        return true;
    }
}
