package funu;

import androidx.fragment.app.FragmentActivity;

import com.talnero.entity.item.SZItem;

/**
 * Opens a comment that a video shows over its player: the video's detail page, which lists its
 * comments.
 */
public class CommentRouter {

    public void openComment(FragmentActivity activity, SZItem item, String portal, String pveCur, Comment2 comment) {
        if (item == null) {
            return;
        }
        VideoDetailLauncher.start(activity, portal, item, pveCur, null, portal, true, false);
    }
}
