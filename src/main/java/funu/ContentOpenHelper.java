package funu;

import android.content.Context;

import com.talnero.content.base.ContentItem;
import com.talnero.core.Logger;
import com.talnero.entity.item.SZItem;

import org.json.JSONException;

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
}
