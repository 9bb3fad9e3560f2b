package funu;

import android.view.View;

/**
 * The error layer's continue button: tells the layer's listener, if one is set.
 */
class ContinueClickHandler implements View.OnClickListener {
    final ErrorView owner;

    ContinueClickHandler(ErrorView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.continueListener != null) {
            owner.continueListener.onClick();
        }
    }
}
