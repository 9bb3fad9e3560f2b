package com.talnero.widget.dialog.confirm;

import com.talnero.widget.dialog.base.DialogBuilder;
import com.talnero.widget.dialog.base.DialogParams;
import com.talnero.widget.dialog.base.SIDialogFragment;

/**
 * Dialog with a title, a message and ok and cancel buttons.
 */
public class ConfirmDialogFragment extends SIDialogFragment {
    public static Builder builder() {
        return new Builder(ConfirmDialogFragment.class);
    }

    public static class Builder extends DialogBuilder<Builder> {
        private final DialogParams controller = new DialogParams();

        public Builder(Class<? extends SIDialogFragment> cls) {
            super(cls);
        }

        @Override
        public DialogParams getController() {
            return controller;
        }
    }
}
