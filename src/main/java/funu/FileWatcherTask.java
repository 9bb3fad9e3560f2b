/*
 * Loads the owner's configuration in execute, then in callback starts an observer on each watched
 * path and stores it in the owner's map under that path.
 */
package funu;

import android.os.FileObserver;

class FileWatcherTask extends TaskBase.Task {
    final FileObserverManager owner;

    FileWatcherTask(FileObserverManager owner) {
        this.owner = owner;
    }

    @Override
    public void execute() throws Exception {
        this.owner.loadConfig();
    }

    @Override
    public void callback(Exception e) {
        for (String path : this.owner.watchedPaths) {
            PathObserver observer = new PathFileObserver(path);
            observer.startWatching();
            this.owner.observers.put(path, observer);
        }
    }
}
