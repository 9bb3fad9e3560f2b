/*
 * LoginChooseClickListener reads this callback from LoginChooseView and invokes only
 * onSecondaryAction.
 */
package com.talnero.login.ui.view;

public interface LoginChooseCallback {
    void onPrimaryAction();
    void onSecondaryAction();
    void onDismiss();
}
