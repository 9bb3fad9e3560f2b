package funu;

import android.os.FileObserver;

import java.io.File;

/**
 * Watches one folder of {@link FileObserverManager}'s paths. A package file (".apk") written or
 * moved into it is logged as found; a recursive observer also watches each folder made inside it,
 * and drops its own path once the folder is deleted. Events are handled on the manager's executor.
 */
class PathObserver extends FileObserver {
    private static final String TAG = "AD.CPI.FileObserver";
    private static final int EVENTS = CLOSE_WRITE | MOVED_TO | CREATE | DELETE_SELF;

    final String path;
    final boolean recursive;

    PathObserver(String path) {
        this(path, false);
    }

    PathObserver(String path, boolean recursive) {
        super(path, EVENTS);
        this.path = path;
        this.recursive = recursive;
    }

    @Override
    public void onEvent(int event, String name) {
        FileObserverManager manager = FileObserverManager.getInstance();
        manager.getExecutor().execute(() -> handle(manager, event & ALL_EVENTS, name));
    }

    void handle(FileObserverManager manager, int event, String name) {
        if (event == DELETE_SELF) {
            manager.removePath(path);
            return;
        }
        if (name == null) {
            return;
        }
        File file = new File(path, name);
        if (recursive && event == CREATE && file.isDirectory()) {
            manager.addPath(file.getAbsolutePath(), true);
        } else if ((event == CLOSE_WRITE || event == MOVED_TO) && name.endsWith(".apk")) {
            AppLogger.d(TAG, "apk found: " + file.getAbsolutePath());
        }
    }
}
