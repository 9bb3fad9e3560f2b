package funu;

import android.content.Context;

import com.lenovo.anyshare.help.feedback.image.FeedbackImageDetailActivity;
import com.talnero.content.base.ContentContainer;
import com.talnero.content.base.ContentItem;
import com.talnero.core.lang.ContentType;

/**
 * Opens a content item from a list: a picture full size, any other item on its page
 * (ContentOpenHelper) with the container's items.
 */
public class ContentOpener {
    public static void open(Context context, ContentContainer container, ContentItem item, boolean fromPlaylist, String portal) {
        if (item != null && item.getContentType() == ContentType.PHOTO) {
            FeedbackImageDetailActivity.startFeedbackImageDetailActivity(context, item.getFilePath());
            return;
        }
        ContentOpenHelper.openContent(context, container == null ? null : container.getItems(), item, portal);
    }
}
