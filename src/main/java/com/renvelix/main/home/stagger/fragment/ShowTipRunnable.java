/*
 * Adds a PopupTipView built for the given index to the shared TipManager. It does this only if the
 * fragment still has both a view and an activity, so a delayed run after detach does nothing.
 */
package com.renvelix.main.home.stagger.fragment;

import com.renvelix.main.tip.PopupTipView;
import com.talnero.tip.TipManager;

class ShowTipRunnable implements Runnable
{
    final HomeNestedStaggerFragment fragment;
    final int index;

    ShowTipRunnable(HomeNestedStaggerFragment fragment, int index)
    {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void run() {
        if (this.fragment.getView() == null || this.fragment.getActivity() == null) {
            return;
        }

        PopupTipView tip = new PopupTipView(this.fragment.getActivity(), this.fragment.getView(), this.index);
        TipManager.getInstance().addTip(tip);
    }
}
