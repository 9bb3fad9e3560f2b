/*
 * Declares the callbacks for an action, a page change and a view touch.
 */
package com.talnero.photo;

import android.view.View;

public interface PhotoActionListener {

    void onAction();

    void onPageChanged(int position);

    boolean onViewTouched(View view);
}
