/*
 * Contract for creating a switcher child view and then filling it with an item.
 */
package com.renvelix.main.view;

import android.view.View;

public interface SwitcherViewFactory<T> {

    View makeView(int position);

    void bindView(int position, T curr, View view);
}
