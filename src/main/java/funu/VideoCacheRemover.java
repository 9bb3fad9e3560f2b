package funu;

import com.talnero.core.Logger;

/** 移除视频缓存 */
class VideoCacheRemover implements Runnable {

  final PreloadManager owner;
  final String url;
  VideoCacheRemover(PreloadManager owner, String url) {
    this.owner = owner;
    this.url = url;
  }

  @Override
  public void run() {
    String playUrl = url;
    // The URL serves as both play URL and cache key; nothing is removed unless it is cached.
    if (com.calvetix.player.PlayerCacheManager.getInstance().isCached(playUrl, url)) {
      Logger.warning("VideoPreloadManager", "remove video cache from ijk url=" + url);
      com.calvetix.player.PlayerCacheManager.getInstance().removeCache(playUrl, url);
    }
  }
}
