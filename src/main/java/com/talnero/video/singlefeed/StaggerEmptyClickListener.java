/*
 * Empty click handler; attaching it to the title bar makes the bar consume taps without acting on
 * them.
 */
package com.talnero.video.singlefeed;

import android.view.View;

class StaggerEmptyClickListener implements View.OnClickListener {

    final SingleVideoStaggerFragment fragment;

    StaggerEmptyClickListener(SingleVideoStaggerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
