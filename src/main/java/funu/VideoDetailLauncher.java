package funu;

import android.content.Context;

import com.talnero.core.lang.ObjectStore;
import com.talnero.entity.item.SZItem;

/**
 * Opens the video detail page of an item through the router, with what the page reads: the
 * portal it came from, the item's id, the item itself (kept in ObjectStore under the key it
 * passes) and the referrer.
 */
public class VideoDetailLauncher {
    static final String DETAIL_PATH = "/online/activity/minivideodetail";

    public static void start(Context context, String portal, SZItem item, String pveCur, String pageSession,
                             String referrer, boolean focusComments, boolean fromCommend) {
        build(portal, item, referrer).putBoolean("display_comment", focusComments).launch(context);
    }

    /**
     * Opens the page for an item of a list that registered itself in ActivityStateManager under
     * the tag, so that the page goes on through that list.
     */
    public static void startWithActivityTag(Context context, SZItem item, String portal, String referrer,
                                            String activityTag, String pveCur) {
        build(portal, item, referrer).putString("activityTag", activityTag).launch(context);
    }

    /** Opens the page for an item of a collection, with the collection's id for the page. */
    public static void openWithCollection(Context context, String portal, SZItem item, String collectionId,
                                          String pveCur, String referrer) {
        build(portal, item, referrer).putString("collection_id", collectionId).launch(context);
    }

    private static NavigationRequest build(String portal, SZItem item, String referrer) {
        return NavigationManager.getInstance().build(DETAIL_PATH)
                .putString("portal_from", portal)
                .putString("content_id", item.getId())
                .putString("key_item", ObjectStore.add(item))
                .putString("referrer", referrer);
    }
}
