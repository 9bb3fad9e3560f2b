package funu;

import com.talnero.entity.item.SZItem;
import com.talnero.menu.ActionMenuItemBean;

/**
 * The item menus of the feed lists, as their click callback names them.
 */
public final class ItemMenuHelper {
    private ItemMenuHelper() {
    }

    /** A tap on an entry of an item's menu. */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(ActionMenuItemBean menuItem, SZItem item);
    }
}
