package funu;

/**
 * The observer of a configured folder: with the config's bundle support on, the folders made in
 * it (a bundle's split packages) are watched too.
 */
class PathFileObserver extends PathObserver {
    PathFileObserver(String path) {
        super(path, FileObserverManager.getInstance().supportBundle);
    }
}
