package funu;

import android.os.Environment;

import com.talnero.content.base.ContentItem;
import com.talnero.core.Logger;
import com.talnero.core.lang.ContentType;
import com.talnero.media.store.ContentStore;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The media library's lookup: walks the shared music, movie and download folders and puts each
 * file that the filter patterns take into the store, as MUSIC (MediaRegistry.defaultName, the
 * audio extensions) or VIDEO (MediaRegistry.defaultPath).
 */
public class TaskOwner {
    private final ContentStore store;

    public TaskOwner(ContentStore store) {
        this.store = store;
    }

    /** Scans the folders on the calling thread. */
    public void load() {
        for (File dir : mediaDirs()) {
            scan(dir);
        }
        MediaRegistry.notifyListeners("local provider loaded");
    }

    /** The body of a named background scan. */
    void execute() {
        load();
    }

    /** The body of a queued background scan. */
    void runTask() {
        load();
    }

    private void scan(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file);
                continue;
            }
            ContentItem item = toItem(file);
            if (item != null) {
                store.putItem(item);
            }
        }
    }

    static List<File> mediaDirs() {
        List<File> dirs = new ArrayList<>();
        dirs.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC));
        dirs.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
        dirs.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        return dirs;
    }

    /** Null for a file that neither pattern takes. */
    static ContentType typeOf(File file) {
        String name = file.getName().toLowerCase();
        if (MediaRegistry.defaultName != null && name.matches(MediaRegistry.defaultName)) {
            return ContentType.MUSIC;
        }
        if (MediaRegistry.defaultPath != null && name.matches(MediaRegistry.defaultPath)) {
            return ContentType.VIDEO;
        }
        return null;
    }

    static ContentItem toItem(File file) {
        ContentType type = typeOf(file);
        if (type == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("id", file.getAbsolutePath());
            json.put("name", file.getName());
            json.put("size", file.length());
            json.put("file_path", file.getAbsolutePath());
            return new ContentItem(type, json);
        } catch (JSONException e) {
            Logger.e("Media.Provider", e);
            return null;
        }
    }
}
