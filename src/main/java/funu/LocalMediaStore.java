package funu;

import android.content.Context;

import com.talnero.content.base.ContentItem;
import com.talnero.content.exception.LoadContentException;
import com.talnero.content.item.VideoContent;
import com.talnero.core.lang.ContentType;
import com.talnero.media.store.StoreFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The local media library's videos (the store that MediaManager's lookup fills), each as a
 * VideoContent whose album is its folder: the folder's path's hash as its id, its name as the
 * album's name.
 */
final class LocalMediaStore {
    private LocalMediaStore() {
    }

    static List<ContentItem> loadVideoItems(Context context) throws LoadContentException {
        List<ContentItem> videos = new ArrayList<>();
        for (ContentItem item : StoreFactory.getContentStore().getItems(ContentType.VIDEO)) {
            videos.add(toVideo(item));
        }
        return videos;
    }

    /** The video of the id (its file's path), or null. */
    static ContentItem loadItem(Context context, String id) throws LoadContentException {
        for (ContentItem item : StoreFactory.getContentStore().getItems(ContentType.VIDEO)) {
            if (item.getId().equals(id)) {
                return toVideo(item);
            }
        }
        return null;
    }

    private static VideoContent toVideo(ContentItem item) throws LoadContentException {
        try {
            File folder = new File(item.getFilePath()).getParentFile();
            JSONObject json = new JSONObject(item.toJSON().toString());
            json.put("album_id", folder == null ? 0 : folder.getPath().hashCode());
            json.put("album_name", folder == null ? "" : folder.getName());
            return new VideoContent(json);
        } catch (JSONException e) {
            throw new LoadContentException("not a video: " + item.getId(), e);
        }
    }
}
