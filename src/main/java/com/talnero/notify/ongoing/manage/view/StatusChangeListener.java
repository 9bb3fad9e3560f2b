/*
 * Row switch callback; when turning on, its return value becomes the switch's state.
 */
package com.talnero.notify.ongoing.manage.view;

import funu.NotifyParams;

public interface StatusChangeListener {

    boolean onStatusChange(NotifyParams item, boolean isChecked);

}
