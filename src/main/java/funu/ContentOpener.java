package funu;

import android.content.Context;
import android.widget.Toast;

import com.lenovo.anyshare.help.feedback.image.FeedbackImageDetailActivity;
import com.talnero.content.base.ContentContainer;
import com.talnero.content.base.ContentItem;
import com.talnero.core.lang.ContentType;
import com.talnero.core.utils.ui.ToastUtils;

import video.watchit.R;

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

    /** An item that could not be made an item of its file's type can't be played: the user is told so. */
    public static void onConvertFailed(Context context, String sourceId) {
        ToastUtils.show(R.string.player_error_unsupported, Toast.LENGTH_SHORT);
    }
}
