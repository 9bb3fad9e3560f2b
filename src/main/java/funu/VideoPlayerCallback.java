/*
 * Listener for video player events: play, pause, completion, release, progress, size changes,
 * visibility changes and ad loading.
 */
package funu;

import com.talnero.ads.sharemob.ShareMobAd;

public interface VideoPlayerCallback {
  void onPlay();

  void onVisibilityChanged(boolean visible, boolean videoVisible);

  void onProgress(int p);

  void onSizeChanged(int scale, int argument);

  void onAdLoaded(int position, ShareMobAd ad);

  void onPause();

  void onComplete();

  void onRelease();

}
