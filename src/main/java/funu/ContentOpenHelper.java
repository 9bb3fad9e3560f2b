package funu;

import android.content.Context;

import com.talnero.content.base.ContentContainer;
import com.talnero.content.base.ContentItem;
import com.talnero.content.item.AppItem;
import com.talnero.content.item.VideoContent;
import com.talnero.core.Logger;
import com.talnero.core.lang.ContentType;
import com.talnero.core.utils.LaunchUtils;
import com.talnero.entity.item.SZItem;

import org.json.JSONException;

import video.watchit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens a content item (a history entry, a downloaded video) on its video page, as the download
 * center opens its videos.
 */
public final class ContentOpenHelper {
    private ContentOpenHelper() {
    }

    /** The page goes on from the item itself; a null item, or one that is no item's JSON, opens nothing. */
    public static void openContent(Context context, List<ContentItem> items, ContentItem item, String portal) {
        if (context == null || item == null) {
            return;
        }
        try {
            new VideoNavigator().startVideoDetail(context, portal, new SZItem(item.toJSON()));
        } catch (JSONException e) {
            Logger.e("ContentOpener", "not an item: " + item.getId(), e);
        }
    }

    /** The page goes on from the item, with the container's items (its groups' too) where one is given. */
    public static void openContent(Context context, ContentContainer container, ContentItem item, String portal) {
        openContent(context, container == null ? null : container.getAllItems(), item, portal);
    }

    /**
     * Whether the item must become an item of another type before it opens: its file name tells
     * another type than its own (a file item that is a video, ContentItem.resolveType).
     */
    public static boolean needsConversion(ContentItem item) {
        return ContentItem.resolveType(item) != item.getContentType();
    }

    /** The item as an item of the type, from its JSON (a video as VideoContent). */
    public static ContentItem convert(ContentType type, ContentItem item) throws JSONException {
        if (type == ContentType.VIDEO) {
            return new VideoContent(item.toJSON());
        }
        return new ContentItem(type, item.toJSON());
    }

    /** The position of the item (by id) among the container's items and its groups'; -1 if not there. */
    public static int indexOf(ContentContainer container, ContentItem item) {
        List<ContentItem> items = container.getAllItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(item.getId())) {
                return i;
            }
        }
        return -1;
    }

    /** The position of the item among the container's items of the type (getItemList); -1 if not there. */
    public static int indexOf(ContentType type, ContentContainer container, ContentItem item) throws JSONException {
        int index = indexOf(container, item);
        return index < 0 ? index : getItemList(type, container.getAllItems().subList(0, index)).size();
    }

    /** The items whose file is of the type, in their order, each as an item of that type. */
    public static List<ContentItem> getItemList(ContentType type, List<ContentItem> items) throws JSONException {
        List<ContentItem> list = new ArrayList<>();
        for (ContentItem item : items) {
            if (ContentItem.resolveType(item) == type) {
                list.add(item.getContentType() == type ? item : convert(type, item));
            }
        }
        return list;
    }

    /** A group of the container's id and name with its items (its groups' too) of the type (getItemList). */
    public static ContentContainer getContainer(ContentType type, ContentContainer container) throws JSONException {
        ContentContainer group = new ContentContainer(type, container.getId(), container.getName());
        group.setChildren(null, getItemList(type, container.getAllItems()));
        return group;
    }

    /**
     * Opens the system installer on the app's package file, as the download center opens a finished
     * app; the listener (none is given) and the portal don't change the install.
     */
    public static void installApp(Context context, AppItem app, Object listener, String portal) {
        if (context == null || app == null) {
            return;
        }
        LaunchUtils.installApp(context, app.getFilePath(), false, R.string.ky);
    }
}
