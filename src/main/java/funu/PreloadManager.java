package funu;

/** The app's preloaded videos: a video's cache is removed off the main thread. */
class PreloadManager {
    void removeCache(String url) {
        TaskExecutor.execute(new VideoCacheRemover(this, url));
    }
}
