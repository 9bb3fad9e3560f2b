package com.talnero.hybrid.api.inject;

import androidx.fragment.app.FragmentActivity;

/**
 * What the hybrid host page asks of the notification side when the ongoing notification opens it.
 */
public interface INotificationInject {
    void checkAndShowNotificationDialog(FragmentActivity activity);
}
