/*
 * Restarts the switcher's automatic rotation each time the data it observes reports a change.
 */
package com.renvelix.main.view;

import android.database.DataSetObserver;

public final class SwitcherDataObserver extends DataSetObserver {

    final CustomViewSwitcher switcher;

    SwitcherDataObserver(CustomViewSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override
    public void onChanged() {
        super.onChanged();

        switcher.restartAutoSwitch();
    }
}
