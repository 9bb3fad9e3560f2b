/*
 * A three-method callback for a primary action, a secondary action and dismissal.
 */
package com.talnero.login.ui.view;

public interface LoginChooseActionCallback {
    void onPrimaryAction();
    void onSecondaryAction();
    void onDismiss();
}
