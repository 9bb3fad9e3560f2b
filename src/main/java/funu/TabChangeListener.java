/*
 * Drives an ad card's video player from "TAB_CHANGED_FOR_AD" events. The event type is matched
 * ignoring case, but the tab id must equal "m_home" exactly. On that tab, playback resumes only if
 * the card's visible rect passes the presenter's visibility check and auto-play is configured. Any
 * other tab pauses the player if it is playing.
 */
package funu;

import android.graphics.Rect;

class TabChangeListener implements FeedFragmentView {
    final ActionBarView2 presenter;

    TabChangeListener(ActionBarView2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onListenerChange(String type, Object object) {
        // Every exception is swallowed, including a ClassCastException when the event object is
        // not a String.
        try {
            if ("TAB_CHANGED_FOR_AD".equalsIgnoreCase(type)) {
                Rect cardRect = new Rect();
                // getLocalVisibleRect fills cardRect with the part of the card now on screen, in
                // the card's own coordinates.
                presenter.cardView.getLocalVisibleRect(cardRect);

                AppLogger.debug("SharemobPresenterB", " change tabId : " + (String) object + " mCurTabId : " + presenter.curTabId);
                if ("m_home".equals((String) object)) {
                    if (presenter.checkVisible(cardRect, presenter.visibleLeft, presenter.visibleTop, presenter.visibleRight, presenter.visibleBottom)) {
                        if (presenter.config.isAutoPlay()) {
                            presenter.player.resume();
                        }
                    }
                } else {
                    if (presenter.player != null && presenter.player.isPlaying()) {
                        presenter.player.pause();
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
