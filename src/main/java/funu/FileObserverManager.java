/*
 * Process-wide singleton that keeps the list of directories to watch and one FileObserver per
 * added path. init runs once and hands the manager to a FileWatcherTask through TaskBase;
 * loadConfig rebuilds watchedPaths from a stored JSON config, addPath starts an observer and
 * records it in both the lists and the observers map, and removePath stops and drops it. The lists
 * and the map are plain collections without locking, shared by whoever calls these methods, and a
 * single-thread executor is exposed for callers to run work in order.
 */
package funu;

import android.os.Environment;
import android.os.FileObserver;
import android.text.TextUtils;

import com.talnero.ads.ContextHolder;
import com.talnero.core.io.sfile.SFile;
import com.talnero.ads.utils.FileSizeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class FileObserverManager {
    /**
     * 需要监听的路径
     */
    List<String> watchedPaths = new ArrayList<>();
    /**
     * Holds only the paths added with isRecursive true; removePath consults this list, not
     * watchedPaths.
     */
    private List<String> recursivePaths = new ArrayList<>();

    Map<String, PathObserver> observers = new HashMap<>();
    private Executor executor;
    /**
     * Set from the config's "support_bunddle" flag on each loadConfig that gets past the storage
     * check.
     */
    public boolean supportBundle = false;

    private FileObserverManager() {
        executor = Executors.newSingleThreadExecutor();
    }

    public static FileObserverManager getInstance() {
        return Holder.INSTANCE;
    }

    private static volatile boolean initialized;

    public void init() {
        // Later calls return at once, so the scan task is queued only by the first call.
        if (initialized)
            return;
        initialized = true;
        startScan();
    }

    /**
     * The instance is built on first getInstance, when this holder class is loaded.
     */
    private static class Holder {
        private static final FileObserverManager INSTANCE = new FileObserverManager();
    }

    private void startScan() {
        TaskBase.execute(new FileWatcherTask(this));
    }

    public Executor getExecutor() {
        return executor;
    }

    public void addPath(String finalPath, boolean isRecursive) {
        // Null or empty paths, and paths already watched, are ignored, so repeated calls start no
        // second observer.
        if (TextUtils.isEmpty(finalPath) || watchedPaths.contains(finalPath))
            return;

        if (recursivePaths.contains(finalPath))
            return;

        if (isRecursive) {
            recursivePaths.add(finalPath);
            FileObserver fileObserver = new PathObserver(finalPath, true);
            fileObserver.startWatching();
            ((Map) observers).put(finalPath, fileObserver);
        } else {
            FileObserver fileObserver = new PathObserver(finalPath);
            fileObserver.startWatching();
            ((Map) observers).put(finalPath, fileObserver);
        }

        watchedPaths.add(finalPath);
    }

    public void removePath(String path) {
        // Only recursively added paths can be removed; a path added without recursion returns here
        // and keeps its observer.
        if (!recursivePaths.contains(path))
            return;
        recursivePaths.remove(path);
        watchedPaths.remove(path);
        if (!observers.containsKey(path))
            return;
        FileObserver fileObserver = observers.get(path);
        if (fileObserver != null) {
            fileObserver.stopWatching();
        }
        observers.remove(path);
    }

    final void loadConfig() {
        // Clearing first means every early return below, such as a missing config, unmounted
        // storage, no "dirs" object or a parse error, leaves the list empty; observers already
        // started are not touched.
        watchedPaths.clear();
        String allDirs = ConfigStore.getString(ContextHolder.getContext(), "sobserver_path_config");
        if (TextUtils.isEmpty(allDirs)) {
            return;
        }
        try {
            // 判断当前磁盘状态是否支持文件读写
            String state = Environment.getExternalStorageState();
            if (!state.equals(Environment.MEDIA_MOUNTED)) {
                return;
            }

            JSONObject root = new JSONObject(allDirs);
            supportBundle = root.optBoolean("support_bunddle");

            // In "all" mode the list is filled from FileSizeUtils.collectFiles, which is given the
            // storage root, the ".apk" suffix and further arguments.
            if (root.optBoolean("all")) {
                String mStorageRootDir = Environment.getExternalStorageDirectory().toString();
                ArrayList<String> pathList = new ArrayList<>();
                FileSizeUtils.collectFiles(new File(mStorageRootDir), ".apk", pathList, "shareit", 5);

                watchedPaths.addAll(pathList);
            } else {
                JSONObject dirs = root.optJSONObject("dirs");
                if (dirs == null) {
                    return;
                }
                Iterator<String> keys = dirs.keys();
                while (keys.hasNext()) {
                    // Each key is a suffix appended to the external storage path, and its value is
                    // a package name; for example, key "/Download" is watched as the storage root
                    // plus "/Download" only if that package is installed and the folder exists.
                    String key = keys.next();
                    if (watchedPaths.contains(Environment.getExternalStorageDirectory() + key)) {
                        continue;
                    }
                    String pkg = dirs.optString(key);
                    if (!TextUtils.isEmpty(pkg) && PackageUtils.isInstalled(ContextHolder.getContext(), pkg)) {
                        if (SFile.create(Environment.getExternalStorageDirectory() + key).exists()) {
                            watchedPaths.add(Environment.getExternalStorageDirectory() + key);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // ignored
        }
    }
}
