package com.lenovo.anyshare.help.feedback.image;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.talnero.content.base.ContentContainer;
import com.talnero.content.base.ContentItem;
import com.talnero.content.exception.LoadContentException;
import com.talnero.content.item.PhotoContent;
import com.talnero.core.lang.ContentType;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's pictures from the media store. Its one container, "albums", holds an album per
 * folder (the store's bucket), each with its pictures.
 */
class PhotoAlbumSource {
    private static final String[] COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_MODIFIED};
    private final Context context;

    PhotoAlbumSource(Context context) {
        this.context = context.getApplicationContext();
    }

    ContentContainer getContainer(ContentType type, String path) throws LoadContentException {
        if (type != ContentType.PHOTO || !"albums".equals(path)) {
            throw new LoadContentException("no container " + type + "/" + path);
        }
        Map<String, ContentContainer> albums = new LinkedHashMap<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, COLUMNS, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String path1 = cursor.getString(1);
                ContentItem item = new PhotoContent(new JSONObject().put("id", cursor.getString(0))
                        .put("name", path1.substring(path1.lastIndexOf('/') + 1)).put("file_path", path1)
                        .put("size", cursor.getLong(4)).put("date_modified", cursor.getLong(5) * 1000));
                ContentContainer album = albums.get(cursor.getString(2));
                if (album == null) {
                    album = new ContentContainer(ContentType.PHOTO, cursor.getString(2), cursor.getString(3));
                    albums.put(cursor.getString(2), album);
                }
                album.getItems().add(item);
            }
        } catch (JSONException | RuntimeException e) {
            throw new LoadContentException("media store", e);
        }
        ContentContainer root = new ContentContainer(ContentType.PHOTO, "albums", "albums");
        root.getChildren().addAll(albums.values());
        return root;
    }
}
