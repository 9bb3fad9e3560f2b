/*
 * Handles a tap on a card's overflow menu item in three steps. First MenuActionHandler performs
 * the action using the host presenter's adapter and page info. Then a click stats record is built
 * and sent. Finally the host applies its own handling for the menu id. The host, activity, holder
 * and card are fixed at construction, but the holder's position is read at click time.
 */
package funu;

import androidx.fragment.app.FragmentActivity;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.menu.ActionMenuItemBean;
import com.talnero.stats.CardContentStats;
import com.talnero.video.stagger.helper.MenuActionHandler;

class CardMenuClickHandler implements DislikeMenuHelper.MenuItemClickListener {
    final FragmentActivity activity;
    final ListPresenter host;
    final SZContentCard card;
    final BaseRecyclerViewHolder holder;

    CardMenuClickHandler(ListPresenter host, FragmentActivity activity, BaseRecyclerViewHolder baseRecyclerViewHolder, SZContentCard card) {
        this.host = host;
        this.activity = activity;
        this.holder = baseRecyclerViewHolder;
        this.card = card;
    }

    @Override
    public void onItemClick(ActionMenuItemBean menuItem, SZItem item) {
        // The holder's adapter position is read now and converted by the adapter to its basic
        // position, so it reflects the list as it is when clicked.
        MenuActionHandler.handleMenuAction(activity, menuItem, item, host.mAdapter, host.mAdapter.getBasicPosition(holder.getAdapterPosition()), host.getStatsPageWithAppendId(item.getContentId()), card.getListPosition(), 0, host.getPVEPage(), null);
        ClickStatsBean clickStatsBean = new ClickStatsBean(host.getView().getContext());
        host.extendClickContentStats(clickStatsBean, card, item);
        String cardId = card.getCardId();
        // The stats path is the host's current PVE path with "/flow" and then "/" plus the card id
        // appended.
        PveStatsBuilder builder = PveStatsBuilder.from(host.getPVECur());
        builder.append("/flow");
        builder.append("/" + cardId);
        clickStatsBean.pvePath = builder.build();
        clickStatsBean.item = item;
        // Menu ids map to action labels: 1 report, 2 share, 3 download and 0 dislike. Any other id
        // leaves action unset.
        if (1 == menuItem.getId()) {
            clickStatsBean.action = "report";
        } else if (2 == menuItem.getId()) {
            clickStatsBean.action = "share";
        } else if (3 == menuItem.getId()) {
            clickStatsBean.action = "download";
        } else if (menuItem.getId() == 0) {
            clickStatsBean.action = "dislike";
        }
        clickStatsBean.putExtra("author_id", item.getAuthorId());
        clickStatsBean.putExtra("content_id", item.getContentId());
        clickStatsBean.putExtra("item_type", item.getItemType());
        // A card with no style records an empty string.
        clickStatsBean.putExtra("style", this.card.getStyle() != null ? this.card.getStyle().name() : "");
        // Items with no load source are recorded as NETWORK.
        clickStatsBean.loadSource = (item.getLoadSource() == null ? LoadSource.NETWORK : item.getLoadSource()).toString();
        clickStatsBean.statsInfo = item.getStatsInfo();
        CardContentStats.collectClick(clickStatsBean);
        // Host handling runs only after the stats have been collected.
        this.host.handleMoreMenuOptions(menuItem.getId(), item);
    }
}
