package funu;

import android.content.Context;
import android.view.View;

import com.talnero.entity.item.SZItem;

/**
 * The more-menu of a feed card (not interested, report, ...): {@link DislikeMenuHelper}'s menu,
 * shown for the feed's menu listener.
 */
public class ReportItemMenuHelper extends DislikeMenuHelper {

    public void showMenu(Context context, View anchor, SZItem item, ItemMenuHelper.OnMenuItemClickListener listener) {
        show(context, anchor, item, listener::onMenuItemClick);
    }
}
