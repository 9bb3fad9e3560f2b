package funu;

import com.talnero.hybrid.ui.HybridWebView;

/** The game page has loaded: its load time, from the page's start, is kept once. */
class GameFinishListener implements HybridWebView.OnFinishedListener {
    final GameActivityStats owner;

    GameFinishListener(GameActivityStats owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished(String url) {
        if (owner.loadTime < 0) {
            owner.loadTime = System.currentTimeMillis() - owner.startTime;
        }
    }
}
