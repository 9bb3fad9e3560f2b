package funu;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.FileObserver;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.CommandInfo;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Watches a folder (with its subfolders when recursive) for the apps that come in as APK files:
 * each APK written or moved in is kept as a record of the app that came in, for its install
 * report ({@link BatchReportTask}).
 */
class PathObserver extends FileObserver {
    private static final int EVENTS = FileObserver.CLOSE_WRITE | FileObserver.MOVED_TO;

    private final String path;
    private final boolean recursive;

    PathObserver(String path) {
        this(path, false);
    }

    PathObserver(String path, boolean recursive) {
        super(new File(path), recursive ? EVENTS | FileObserver.CREATE : EVENTS);
        this.path = path;
        this.recursive = recursive;
    }

    @Override
    public void onEvent(int event, String name) {
        if (name == null) {
            return;
        }
        File file = new File(path, name);
        if (recursive && (event & FileObserver.CREATE) != 0 && file.isDirectory()) {
            FileObserverManager.getInstance().addPath(file.getAbsolutePath(), true);
            return;
        }
        if ((event & EVENTS) != 0 && name.endsWith(".apk")) {
            FileObserverManager.getInstance().getExecutor().execute(() -> keepApp(file));
        }
    }

    /** Keeps the APK's app as one that came in: its package, version, size and receive time. */
    static void keepApp(File apk) {
        Context context = ContextHolder.getContext();
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), 0);
        if (info == null) {
            return;
        }
        CommandInfo record = new CommandInfo();
        record.name = info.packageName;
        record.value = info.versionName;
        record.type = info.versionCode;
        record.startTime = System.currentTimeMillis();
        try {
            record.url = new JSONObject().put("size", apk.length()).put("recv_time", record.startTime).toString();
        } catch (JSONException e) {
            record.url = null;
        }
        AdDatabase.getInstance(context).saveCommandInfo(record);
    }
}
