/*
 * Presenter for videos stored on the device. loadAllItems reads LocalMediaStore directly. The
 * category, album and container methods instead take the VIDEO "items" container through the
 * presenter's callback and select or group its videos by album id. Albums become
 * CategoryContentItem containers built by toContent. In the category, album and container paths a
 * LoadContentException is logged and setChildren is not called. loadAllItems instead hands over an
 * empty list.
 */
package funu;

import android.content.Context;
import android.util.SparseArray;

import com.talnero.content.base.ContentContainer;
import com.talnero.content.base.ContentItem;
import com.talnero.content.base.ContentProperties;
import com.talnero.content.base.ContentSource;
import com.talnero.content.base.ContentStatus;
import com.talnero.content.exception.LoadContentException;
import com.talnero.content.item.VideoContent;
import com.talnero.core.Logger;
import com.talnero.core.lang.ContentType;

import java.util.ArrayList;
import java.util.List;

public class LocalContentLoader extends BaseContentPresenter {
    public LocalContentLoader(Context context, ContentSource contentProperties) {
        super(context, contentProperties);
    }

    @Override
    protected void loadAllItems(ContentContainer callback) {
        try {
            List<ContentItem> items = LocalMediaStore.loadVideoItems(context);
            ContentFilter.filter(context, items);
            // A null first argument means no sub-containers; the loaded videos become the
            // children.
            callback.setChildren((List) null, items);
        } catch (LoadContentException e) {
            // The container still receives children on failure, just an empty list.
            callback.setChildren((List) null, (List) new ArrayList());
        }
    }

    @Override
    protected void loadCategoryItems(ContentContainer callback) {
        // Precondition: the container must be a CategoryContentItem, checked before the cast
        // below.
        com.talnero.core.Assert.isTrue(callback instanceof CategoryContentItem);
        CategoryContentItem categoryContent = (CategoryContentItem) callback;
        try {
            List<ContentItem> items = super.callback.loadContainer(ContentType.VIDEO, "items").getAllItems();
            List videoItems = new ArrayList();
            for (ContentItem contentItem : items) {
                // Every item is treated as VideoContent. Another type throws ClassCastException,
                // which is not caught here.
                VideoContent video = (VideoContent) contentItem;
                // A video belongs to the category when its album id equals the category id.
                if (categoryContent.getCategoryId() == video.getAlbumId()) {
                    videoItems.add(video);
                }
            }

            callback.setChildren((List) null, videoItems);
        } catch (LoadContentException e1) {
            Logger.e("LocalContentLoader", e1.toString());
        }
    }

    @Override
    protected void loadAlbums(ContentContainer callback) {
        try {
            List<ContentItem> items = super.callback.loadContainer(ContentType.VIDEO, "items").getAllItems();
            List<ContentContainer> containers = new ArrayList<>();
            SparseArray albums = new SparseArray();
            for (ContentItem contentItem : items) {
                VideoContent video = (VideoContent) contentItem;
                // The SparseArray is keyed by album id, so each album gets one container, in the
                // order its first video appears.
                ContentContainer contentCallback = (ContentContainer) albums.get(video.getAlbumId());
                if (contentCallback == null) {
                    contentCallback = toContent(video);
                    // A new container is marked LOADING while videos are added. The loop below
                    // then marks all containers LOADED. For example, videos with album ids 3, 5, 3
                    // give two containers: album 3 with two videos, then album 5 with one.
                    contentCallback.getStatus().setStatus(ContentStatus.Status.LOADING);
                    containers.add(contentCallback);
                    albums.put(video.getAlbumId(), contentCallback);
                }
                contentCallback.addItem(video);
            }
            for (ContentContainer container : containers) {
                container.getStatus().setStatus(ContentStatus.Status.LOADED);
            }
            // Albums are passed as sub-containers with a null item list.
            callback.setChildren(containers, null);
        } catch (LoadContentException e2) {
            Logger.e("LocalContentLoader", e2.toString());
        }
    }

    @Override
    protected ContentContainer createContainer(ContentType type, String container, int albumId) {
        try {
            List<ContentItem> items = callback.loadContainer(ContentType.VIDEO, "items").getAllItems();
            // Only names starting with "albums" are resolved; any other name, or an album id with
            // no matching video, returns null.
            if (container.startsWith("albums")) {
                VideoContent videoContent = findItemById(albumId, items);
                if (videoContent != null) {
                    return toContent(videoContent);
                }
            }
        } catch (LoadContentException e2) {
            Logger.e("LocalContentLoader", e2.toString());
        }
        return null;
    }

    private VideoContent findItemById(int id, List<ContentItem> list) {
        // Returns the first video with the given album id, or null; the list is cast unchecked to
        // VideoContent.
        for (VideoContent videoContent : (List<VideoContent>) (List) list) {
            if (videoContent.getAlbumId() == id) {
                return videoContent;
            }
        }
        return null;
    }

    @Override
    public ContentItem getItem(ContentType type, String itemId) {
        try {
            // Any exception from the media store lookup is logged and turned into a null result.
            return LocalMediaStore.loadItem(context, itemId);
        } catch (Exception e2) {
            Logger.e("LocalContentLoader", e2.toString());
            return null;
        }
    }

    private ContentContainer toContent(VideoContent video) {
        ContentProperties properties = new ContentProperties();
        // Properties come from the given video, so an album's path is derived from the file path
        // of the first video seen for that album id. The id is built from the album id as a
        // string, and category_id keeps the raw integer.
        properties.put("id", (Object) ContentSource.createId(String.valueOf(video.getAlbumId())));
        properties.put("category_id", Integer.valueOf(video.getAlbumId()));
        properties.put("name", (Object) video.getAlbumName());
        properties.put("category_path", (Object) StorageUtils.getParentPath(video.getFilePath()));
        return new CategoryContentItem(ContentType.VIDEO, properties);
    }
}
