package funu;

import com.talnero.core.Logger;
import com.talnero.siplayer.ControlsListener;

class VideoPlayListener implements ControlsListener {
   final VideoPlayPresenter presenter;

   VideoPlayListener(VideoPlayPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onControlsVisibilityChanged(boolean released) {
      Logger.info("VideoPlayPresenter", "*********************************onDetached：released = " + released);
   }

   @Override
   public void onLockChanged(boolean locked) {
      Logger.info("VideoPlayPresenter", "*********************************onAttached");
      // Each lock change re-registers the presenter's player listener and rebinds it; the locked
      // value itself is never read.
      this.presenter.getPlayerEvents().addListener((com.talnero.siplayer.player.base.PlayerEvents.Listener) this.presenter.playerListener);
      this.presenter.bindListeners(this.presenter.playerListener);
   }
}
