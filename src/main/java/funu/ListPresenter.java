package funu;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.RequestManager;
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.adapter.HeaderFooterRecyclerAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.siplayer.preload.PreloadManager;
import com.talnero.stats.CardContentStats;
import com.talnero.stats.StatsInfo;
import com.talnero.video.stagger.viewholder.BaseStaggeredVideoHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of a page that lists cards. It owns the page's adapter, which the subclass makes with
 * the view's image request manager and impression tracker, and hears the events of its rows.
 */
public abstract class ListPresenter<V extends ListHost, I, R> extends BasePresenter2<V, I, R>
        implements HolderItemClickListener<Object>, HeaderFooterRecyclerAdapter.ItemCallback<SZCard> {
    private final RequestManager requestManager;
    private final FeedLoader impressionTracker;
    private final StatsInfo statsInfo = new StatsInfo();
    protected CommonPageAdapter<SZCard> mAdapter;

    public ListPresenter(V view, I interactor, R router, RequestManager requestManager, FeedLoader impressionTracker) {
        super(view, interactor, router);
        this.requestManager = requestManager;
        this.impressionTracker = impressionTracker;
    }

    public abstract CommonPageAdapter<SZCard> createAdapterIfNeed(RequestManager requestManager, FeedLoader impressionTracker);

    public abstract String getPVEPage();

    public abstract String getPVECur();

    public abstract String getStatsPage();

    /** Loads a page of cards from the server; a refresh starts again from the first page. */
    public abstract List<SZCard> loadRemote(boolean isRefresh) throws Exception;

    /** Whether another page can be loaded after the cards loaded so far. */
    public abstract boolean hasMore();

    /** Fills the stats of a shown card's content; subclasses add their own properties. */
    protected void extendShowContentStats(ClickStatsBean bean, SZCard card, SZItem item) {
        fillContentStats(bean, card, item);
    }

    /** Fills the stats of a clicked card's content; subclasses add their own properties. */
    protected void extendClickContentStats(ClickStatsBean bean, SZCard card, SZItem item) {
        fillContentStats(bean, card, item);
    }

    /** The page the content is on, and the card and item when given. */
    private void fillContentStats(ClickStatsBean bean, SZCard card, SZItem item) {
        bean.pve = getPVEPage();
        bean.pveCur = getPVECur();
        bean.statsPage = getStatsPage();
        if (card != null) {
            bean.cardId = card.getCardId();
            bean.cardType = card.getCardType();
        }
        if (item != null) {
            bean.item = item;
        }
    }

    /** The adapter is made on first use; the presenter hears each bound row. */
    public CommonPageAdapter<SZCard> getAdapter() {
        if (mAdapter == null) {
            mAdapter = createAdapterIfNeed(requestManager, impressionTracker);
            mAdapter.setOnBindBasicItemListener(this);
        }
        return mAdapter;
    }

    /** The page's record of the cards already reported as shown. */
    public StatsInfo getStatsInfo() {
        return statsInfo;
    }

    /** A bound content card is reported as shown, once per card. */
    @Override
    public void onBindBasicItem(BaseRecyclerViewHolder<SZCard> holder, int position) {
        SZCard card = holder == null ? null : holder.getData();
        if (!(card instanceof SZContentCard) || !statsInfo.showCard(card.getCardId())) {
            return;
        }
        SZItem item = ((SZContentCard) card).getMediaItem();
        if (item == null) {
            return;
        }
        ClickStatsBean bean = new ClickStatsBean(holder.itemView.getContext());
        bean.pvePath = PveStatsBuilder.of(getPVECur()).path("/feed").path("/" + position).build();
        bean.put("author_id", item.getAuthorId());
        bean.put("content_id", item.getItemId());
        bean.put("item_type", item.getItemType());
        bean.put("style", card.getCardStyle() != null ? card.getCardStyle().name() : null);
        bean.position = String.valueOf(position);
        bean.item = item;
        extendShowContentStats(bean, card, item);
        CardContentStats.showContent(bean);
    }

    /**
     * After a card's more-menu action: a video the user is not interested in (menu id 0; its card
     * is already off the list) stops preloading.
     */
    protected void handleMoreMenuOptions(int menuItemId, SZItem item) {
        if (menuItemId == 0 && item != null) {
            PreloadManager.cancelPreload(item);
        }
    }

    /** Starts again the preloads of the listed videos (the page is shown again). */
    protected void resumePreloadVideos() {
        List<SZItem> items = new ArrayList<>();
        for (SZCard card : getAdapter().getData()) {
            if (card instanceof HashTagData) {
                for (SZCard child : ((HashTagData) card).getCards()) {
                    addMediaItem(items, child);
                }
            } else {
                addMediaItem(items, card);
            }
        }
        PreloadManager.preload(items);
    }

    private static void addMediaItem(List<SZItem> items, SZCard card) {
        SZItem item = card instanceof SZContentCard ? ((SZContentCard) card).getMediaItem() : null;
        if (item != null) {
            items.add(item);
        }
    }

    /** The stats page, followed by "/id" when an id is given. */
    public String getStatsPageWithAppendId(String appendId) {
        return TextUtils.isEmpty(appendId) ? getStatsPage() : getStatsPage() + "/" + appendId;
    }

    /**
     * Stops the preloads of the listed videos other than the one being opened, so that it gets the
     * network. Rows that hold cards of their own (a hashtag's videos) are looked into.
     */
    protected void pausePreloadVideos(String contentId) {
        for (SZCard card : getAdapter().getData()) {
            if (card instanceof HashTagData) {
                for (SZCard child : ((HashTagData) card).getCards()) {
                    cancelPreload(child, contentId);
                }
            } else {
                cancelPreload(card, contentId);
            }
        }
    }

    private static void cancelPreload(SZCard card, String keepId) {
        SZItem item = card instanceof SZContentCard ? ((SZContentCard) card).getMediaItem() : null;
        if (item != null && !TextUtils.equals(item.getContentId(), keepId)) {
            PreloadManager.cancelPreload(item);
        }
    }

    /**
     * A click in a row; subclasses act on the types their rows send. A content card's more button
     * (event 20) opens the card's menu through the page's router, whose choices
     * {@link CardMenuClickHandler} runs.
     */
    @Override
    public void onHolderChildViewEvent(BaseRecyclerViewHolder<Object> holder, int type) {
        if (type != 20 || !(holder.getData() instanceof SZContentCard) || !(getRouter() instanceof HashTagModel)) {
            return;
        }
        SZContentCard card = (SZContentCard) holder.getData();
        FragmentActivity activity = getView().getActivity();
        View anchor = holder instanceof BaseStaggeredVideoHolder ? ((BaseStaggeredVideoHolder<?>) holder).getMoreAnchorView() : holder.itemView;
        ((HashTagModel) getRouter()).showItemMenu(activity, card.getItem(), anchor, new CardMenuClickHandler(this, activity, holder, card));
    }

    /** A click on one of the items inside a row; subclasses act on the types their rows send. */
    @Override
    public void onHolderChildItemEvent(BaseRecyclerViewHolder<Object> holder, int position, Object data, int type) {
    }
}
