/*
 * Builds and shows an action menu for a content item with two fixed entries. When the item has a
 * music source with a non-empty URL, an add-music entry is put in front. show creates the menu
 * object that showWithOptions then fills. The shared controller receives the menu, the item and a
 * callback wrapper built from this helper, the caller's listener and the item, and then displays
 * the menu at the anchor view.
 */
package funu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.talnero.entity.item.SZItem;
import com.talnero.menu.ActionMenuItemBean;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

public class DislikeMenuHelper {

    private final String TAG = "DislikeReportItemMenuHelper";

    com.talnero.menu.ActionMenuController<ActionMenuItemBean, SZItem> menuManager = new com.talnero.menu.ActionMenuController<>();
    private com.talnero.menu.ActionMenu menu;

    public interface MenuItemClickListener {
        void onItemClick(ActionMenuItemBean item, SZItem szItem);
    }

    public DislikeMenuHelper() {
    }

    /**
     * Returns a new mutable list with ids 0 and 1 and does not read its parameters. Callers insert
     * into the result, so overrides must also return a mutable list.
     */
    protected List<ActionMenuItemBean> buildMenuItems(SZItem item, boolean fromList, SZItem.DownloadState downloadState) {
        List<ActionMenuItemBean> beanList = new ArrayList<>();

        beanList.add(new ActionMenuItemBean(0, R.drawable.a33, R.string.agh));
        beanList.add(new ActionMenuItemBean(1, R.drawable.a3d, R.string.jt));

        return beanList;
    }

    public void show(Context mContext, View menuAnchor, SZItem mItem, MenuItemClickListener clickListener) {
        //menuAnchor是menu的出现的位置
        //mItem是bean
        if (menu == null) {
            menu = new com.talnero.menu.ActionMenu();
        }

        // The plain entry point passes no list context and no download state.
        showWithOptions(mContext, menuAnchor, mItem, clickListener, false, null);
    }

    public void showWithOptions(Context mContext, View menuAnchor, SZItem mItem, MenuItemClickListener clickListener, boolean fromList, SZItem.DownloadState downloadState) {

        List<ActionMenuItemBean> beanList = buildMenuItems(mItem, fromList, downloadState);

        // Inserted at index 0, so the music entry (id 2) comes first and the ids read [2, 0, 1].
        if (mItem.hasMusicSource() && !TextUtils.isEmpty(mItem.getMusicUrl())) {
            ActionMenuItemBean addMusicBean = new ActionMenuItemBean(2, R.drawable.a3i, R.string.k6);
            beanList.add(0, addMusicBean);
        }
        menu.setItems(beanList);

        menuManager.setMenu(menu);
        menuManager.setData(mItem);
        menuManager.setOnItemClickListener(new ItemMenuCallback(this, clickListener, mItem));

        menuManager.show(mContext, menuAnchor);
    }
}
