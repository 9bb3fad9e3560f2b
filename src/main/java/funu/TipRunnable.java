/*
 * When run, builds a PopupTipView of the stored tip type on the owner's activity and feed fragment
 * view, and hands it to TipManager. It does nothing if the view, the activity or the feed fragment
 * view is null at run time.
 */
package funu;

import com.renvelix.main.tip.PopupTipView;
import com.talnero.tip.TipManager;

class TipRunnable implements Runnable {

    final FeedPresenter owner;

    final int tipType;

    TipRunnable(FeedPresenter owner, int tipType) {
        this.owner = owner;
        this.tipType = tipType;
    }

    @Override
    public void run() {
        // Checked at run time instead of when the task was built, because the view may be gone by
        // the time the task runs.
        if (owner.getView() == null
                || owner.getView().getActivity() == null) {
            return;
        }
        if (owner.getView().getFeedFragmentView() == null) {
            return;
        }

        PopupTipView popupTipView = new PopupTipView(owner.getView().getActivity(),
                owner.getView().getFeedFragmentView(), tipType);
        TipManager.getInstance().addTip(popupTipView);
    }
}
