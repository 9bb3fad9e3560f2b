/*
 * Presents a paged hashtag list that first pages through subscribed-tag cards and, once those run
 * out, through recommended-tag cards. Each source keeps its own cursor, offset, has-more flag and
 * load count in atomic fields. loadRemote blocks on requestPage to gather one page into a list and
 * reports a load-result stat at most once per presenter. Holder click and exposure events become
 * stats beans and router calls. A followed-count change that arrives while the activity is not
 * resumed queues a delayed scroll refresh for the next onResume.
 */
package funu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.base.adapter.BaseRecyclerViewAdapter;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.core.utils.ui.ClickUtils;
import com.bumptech.glide.RequestManager;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.Tag;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.follow.FollowManager;
import com.talnero.hashtag.subscribe.HashTagSubscribeContract;
import com.talnero.hashtag.subscribe.HashTagSubscribeInteractor;
import com.talnero.hashtag.subscribe.HashTagSubscribeView;
import com.talnero.hashtag.subscribe.adapter.HashTagSubscribeAdapter;
import com.talnero.stats.CardContentStats;
import com.talnero.stats.ItemStats;
import com.talnero.stats.StatsInfo;
import com.talnero.unread.UnreadManager;
import com.talnero.unread.UnreadManager.Type;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Flowable;

public class HashTagSubscribePresenter extends ListPresenter<HashTagSubscribeView, HashTagSubscribeInteractor, HashTagModel> implements HashTagSubscribeContract {
    /**
     * Fields prefixed cache track the subscribed-card source (loadSubscribedCards) and fields
     * prefixed remote track the recommended-card source (loadRecommendCards); resetState returns
     * all eight to their start values.
     */
    final AtomicInteger cacheLoadCount = new AtomicInteger(0);
    final AtomicInteger remoteLoadCount = new AtomicInteger(0);
    /**
     * Read when the load result is reported, to choose between the /subscribed and /recommend
     * path.
     */
    final AtomicBoolean hasSubscription = new AtomicBoolean(false);
    /**
     * Both has-more flags start true, so hasMore() is true and requestPage goes to the subscribed
     * source before anything has loaded.
     */
    final AtomicBoolean remoteHasMore = new AtomicBoolean(true);
    final AtomicBoolean cacheHasMore = new AtomicBoolean(true);
    final AtomicReference<String> cacheCursor = new AtomicReference<String>(null);
    final AtomicReference<String> remoteCursor = new AtomicReference<String>(null);
    final AtomicInteger cacheOffset = new AtomicInteger(0);
    final AtomicInteger remoteOffset = new AtomicInteger(0);
    /**
     * Plain int, unlike the atomic fields; notifyUpdateCount shows it once as a tip and then sets
     * it back to zero.
     */
    int pendingUpdateCount = 0;
    private final String referrer;


    public HashTagSubscribePresenter(HashTagSubscribeView view, HashTagSubscribeInteractor interactor, HashTagModel source, RequestManager imageManager, FeedLoader feedLoader, Bundle arguments) {
        super(view, interactor, source, imageManager, feedLoader);
        // Null when there are no arguments or no "referrer" key; the value is passed to both
        // interactor loads, not returned by getReferrer.
        referrer = arguments != null && arguments.containsKey("referrer") ? arguments.getString("referrer") : null;
        // Creating the presenter clears the HashTag unread count.
        UnreadManager.getInstance().clearUnread(Type.HashTag);
    }

    /**
     * Runs the delayed ScrollRefresher on the main thread; onDestroy clears it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public CommonPageAdapter<SZCard> createAdapterIfNeed(RequestManager imageManager, FeedLoader feedLoader) {
        return new HashTagSubscribeAdapter(imageManager, feedLoader);
    }

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        // Registered under the PVE page key; onDestroy removes it with the same key, so the two
        // calls must stay paired.
        FollowManager.getInstance().addFollowedCountListener(getPVEPage(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a ScrollRefresher still waiting out its 500 ms delay, so it cannot run after
        // destroy.
        mainHandler.removeCallbacksAndMessages(null);
        FollowManager.getInstance().removeFollowedCountListener(getPVEPage(), this);
    }

    /**
     * Leaves hasSubscription, stateReported and pendingUpdateCount untouched, so a forced reload
     * keeps them.
     */
    private void resetState() {
        cacheHasMore.set(true);
        cacheCursor.set(null);
        cacheOffset.set(0);
        remoteHasMore.set(true);
        remoteCursor.set(null);
        remoteOffset.set(0);
        cacheLoadCount.set(0);
        remoteLoadCount.set(0);
    }

    /**
     * Never reset, so only the first loadRemote call on this presenter reports a load result, even
     * across forced reloads.
     */
    private final AtomicBoolean stateReported = new AtomicBoolean(false);

    /**
     * Blocks the calling thread until the page Flowable completes. ListFetchCallback receives the
     * success flag and the result list. The method returns the list when success was set and null
     * otherwise. An error thrown by blockingForEach propagates to the caller after the finally
     * block.
     */
    public List<SZCard> loadRemote(boolean forceRemote) {
        ArrayList<SZCard> result = new ArrayList<>();
        final AtomicBoolean success = new AtomicBoolean(false);
        try {
            requestPage(forceRemote).blockingForEach(new ListFetchCallback(this, success, result));
            if (success.get()) {
                if (!stateReported.get()) {
                    stateReported.set(true);
                    // Status 1 is reported on both branches, because reaching here means the
                    // request completed without throwing.
                    reportLoadResult(true, hasSubscription.get());
                }
                return result;
            } else {
                if (!stateReported.get()) {
                    stateReported.set(true);
                    reportLoadResult(true, hasSubscription.get());
                }
                return null;
            }
        } finally {
            // only still unreported when the request threw
            if (!stateReported.get()) {
                stateReported.set(true);
                reportLoadResult(false, hasSubscription.get());
            }
        }
    }

    /**
     * True only when the adapter's last card is a HashTagData marked as recommended, which means
     * the recommended section has already started.
     */
    private boolean isLastRecommend() {
        BaseRecyclerViewAdapter adapter = getAdapter();
        if (adapter != null) {
            SZCard lastCard = (SZCard) adapter.getLast();
            return lastCard instanceof HashTagData && ((HashTagData) lastCard).isRecommend();
        }
        return false;
    }

    private final AtomicBoolean refreshPending = new AtomicBoolean(false);

    @Override
    public void onFollowedCountChanged(String pveCur, Type type) {
        // Only HashTag follow changes made under this presenter's own PVE page are handled.
        if (type != Type.HashTag) {
            return;
        }
        if (!getPVEPage().equals(pveCur) || getView().getActivity() == null) {
            return;
        }
        // While the activity is resumed the user is on this screen, so no refresh is queued.
        if (getView().getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        refreshPending.set(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // compareAndSet clears the flag in the same step, so several changes made while away still
        // post only one refresher.
        if (refreshPending.compareAndSet(true, false)) {
            mainHandler.postDelayed(new ScrollRefresher(this), 500);
        }
    }

    @Override
    public void onHolderChildViewEvent(BaseRecyclerViewHolder<Object> holder, int type) {
        super.onHolderChildViewEvent(holder, type);
        // Only the tag-avatar branch checks the tag for null before reporting and routing.
        if (type == 20110) { // tag avatar
            if (ClickUtils.isFastClick(holder.itemView)) {
                return;
            }
            Object data = holder.getData();
            if (data instanceof HashTagData) {
                HashTagData hashtag = ((HashTagData) data);
                Tag tag = hashtag.getTag();
                if (tag != null) {
                    ClickStatsBean bean = new ClickStatsBean(holder.itemView.getContext());
                    PveStatsBuilder builder = PveStatsBuilder.create(getPVECur());
                    // For a recommended tag at position 3 the path gets "/recommend" and then
                    // "/3-x"; "-x" stands where the child position goes in the item events.
                    builder.append(hashtag.isRecommend() ? "/recommend" : "/subscribed");
                    builder.append("/" + hashtag.getPosition() + "-x");
                    bean.pveCur = builder.build();
                    bean.putExtra("tag_id", tag.id);
                    bean.putExtra("has_suscribe", tag.isFollowed() ? "1" : "0");
                    bean.statsPage = getStatsPageWithAppendId(tag.getId());
                    bean.abTest = tag.getAbTest();
                    bean.position = String.valueOf(hashtag.getPosition());
                    bean.action = "avatar";
                    StatsReporter.reportClick(bean);
                    // Each avatar click sends two reports, the generic click bean and the
                    // tag-specific click stat, before routing to the tag.
                    ItemStats.reportTagClick(tag, String.valueOf(hashtag.getPosition()), System.currentTimeMillis(), hashtag.getStatsExtra());
                    getRouter().showTagAction(getView().getActivity(), tag, getPVECur(), tag.getReferrer(), hashtag.getSource());
                }
            }
        }
        if (type == 20111) { // subscribe
            if (ClickUtils.isFastClick(holder.itemView)) {
                return;
            }
            Object data = holder.getData();
            if (data instanceof HashTagData) {
                HashTagData hashtag = (HashTagData) data;
                Tag tag = hashtag.getTag();
                ClickStatsBean bean = new ClickStatsBean(holder.itemView.getContext());
                PveStatsBuilder builder = PveStatsBuilder.create(getPVECur());
                builder.append(hashtag.isRecommend() ? "/recommend" : "/subscribed");
                builder.append("/" + hashtag.getPosition() + "-x");
                bean.pveCur = builder.build();
                bean.putExtra("tag_id", tag.getId());
                bean.putExtra("has_suscribe", tag.isFollowed() ? "1" : "0");
                // The action and report are chosen from the follow state before follow runs.
                bean.action = tag.isFollowed() ? "unsubscribe" : "subscribe";
                bean.statsPage = getStatsPageWithAppendId(tag.getId());
                bean.abTest = tag.getAbTest();
                bean.position = String.valueOf(hashtag.getPosition());
                StatsReporter.reportClick(bean);
                if (!tag.isFollowed()) {
                    ItemStats.reportTagSubscribe(tag, hashtag.getPosition(), System.currentTimeMillis(), hashtag.getStatsExtra());
                } else {
                    ItemStats.reportTagUnsubscribe(tag, hashtag.getPosition(), System.currentTimeMillis(), hashtag.getStatsExtra());
                }
                FollowManager.getInstance().follow(getView().getContext(), tag, getPVEPage());
            }
        }
        // Exposures are reported only when mStatsInfo.showCard accepts the hashtag id; the item
        // exposure branch checks the card id instead.
        if (type == 20115) { // expose cards
            Object data = holder.getData();
            if (data instanceof HashTagData) {
                HashTagData hashtag = (HashTagData) data;
                Tag tag = hashtag.getTag();
                if (tag != null && mStatsInfo.showCard(hashtag.getId())) {
                    ClickStatsBean bean = new ClickStatsBean(holder.itemView.getContext());
                    PveStatsBuilder builder = PveStatsBuilder.create(getPVECur());
                    builder.append(hashtag.isRecommend() ? "/recommend" : "/subscribed");
                    builder.append("/" + hashtag.getPosition() + "-x");
                    bean.pveCur = builder.build();
                    bean.putExtra("tag_id", tag.id);
                    bean.putExtra("has_suscribe", tag.isFollowed() ? "1" : "0");
                    bean.statsPage = getStatsPageWithAppendId(tag.getId());
                    bean.abTest = tag.getAbTest();
                    bean.position = String.valueOf(hashtag.getPosition());
                    StatsReporter.reportShow(bean);
                    ItemStats.reportTagShow(tag, String.valueOf(hashtag.getPosition()), System.currentTimeMillis(), hashtag.getStatsExtra());
                }
            }

        }
    }

    private final StatsInfo mStatsInfo = new StatsInfo();

    @Override
    public void onHolderChildItemEvent(BaseRecyclerViewHolder<Object> holder, int position, Object oper, int type) {
        super.onHolderChildItemEvent(holder, position, oper, type);
        // Item events name the child card as parent position, then child position: hashtag
        // position 2 and child 5 give cardId "2-5".
        if (type == 20114) { // open item detail
            if (ClickUtils.isFastClick(holder.itemView)) {
                return;
            }
            if (oper instanceof SZContentCard) {
                SZContentCard card = (SZContentCard) oper;
                SZItem item = card.getMediaItem();
                if (item != null) {
                    if (holder.getData() instanceof HashTagData) {
                        HashTagData hashtag = ((HashTagData) holder.getData());
                        Tag tag = hashtag.getTag();
                        String cardId = hashtag.getPosition() + "-" + position;
                        ClickStatsBean bean = new ClickStatsBean(holder.itemView.getContext());
                        PveStatsBuilder builder = PveStatsBuilder.create(getPVECur());
                        builder.append(hashtag.isRecommend() ? "/recommend" : "/subscribed");
                        builder.append("/" + cardId);
                        bean.pveCur = builder.build();
                        bean.putExtra("tag_id", tag.id);
                        bean.putExtra("content_id", item.getContentId());
                        bean.putExtra("item_type", item.getItemType());
                        bean.putExtra("style", card.getStyle().toString());
                        bean.putExtra("has_suscribe", tag.isFollowed() ? "1" : "0");
                        bean.contentItem = item;
                        bean.abTest = card.getAbTest();
                        bean.statsPage = getStatsPageWithAppendId(item.getContentId());
                        // A card with no load source is reported as NETWORK.
                        bean.loadSource = (card.getLoadSource() != null ? card.getLoadSource() : LoadSource.NETWORK).name();
                        bean.action = "detail";
                        bean.position = cardId;
                        CardContentStats.reportClick(bean);
                    }
                    // Runs whenever the item exists, even when the holder data is not HashTagData
                    // and no stats are sent.
                    pausePreloadVideos(item.getContentId());
                    getRouter().showItemAction(getView().getActivity(), item, getPVEPage(), getPVECur(), false);
                }
            }
        }
        if (type == 20113) { // open author
            if (ClickUtils.isFastClick(holder.itemView)) {
                return;
            }
            if (oper instanceof SZContentCard) {
                SZContentCard card = (SZContentCard) oper;
                SZItem item = card.getMediaItem();
                if (item != null) {
                    if (holder.getData() instanceof HashTagData) {
                        HashTagData hashtag = ((HashTagData) holder.getData());
                        Tag tag = hashtag.getTag();
                        String cardId = hashtag.getPosition() + "-" + position;
                        ClickStatsBean bean = new ClickStatsBean(holder.itemView.getContext());
                        PveStatsBuilder builder = PveStatsBuilder.create(getPVECur());
                        builder.append(hashtag.isRecommend() ? "/recommend" : "/subscribed");
                        builder.append("/" + cardId);
                        bean.pveCur = builder.build();
                        bean.putExtra("tag_id", tag.id);
                        bean.putExtra("content_id", item.getContentId());
                        bean.putExtra("item_type", item.getItemType());
                        bean.putExtra("style", card.getStyle().toString());
                        bean.putExtra("has_suscribe", tag.isFollowed() ? "1" : "0");
                        bean.contentItem = item;
                        bean.action = "author";
                        bean.abTest = card.getAbTest();
                        bean.statsPage = getStatsPageWithAppendId(item.getContentId());
                        bean.loadSource = (card.getLoadSource() != null ? card.getLoadSource() : LoadSource.NETWORK).name();
                        bean.position = cardId;
                        StatsReporter.reportClick(bean);
                        // The author stat needs an author with a non-empty id; routing below still
                        // passes item.getAuthor() as it is.
                        if (item.getAuthor() != null && !TextUtils.isEmpty(item.getAuthor().getId())) {
                            ItemStats.reportAuthorClick(item.getAuthor(), cardId, System.currentTimeMillis());
                        }
                    }
                    getRouter().showAccountAction(getView().getActivity(), item.getAuthor(), getPVEPage(), getReferrer(), getPVECur());
                }
            }
        }
        if (type == 20116) { // expose cards
            if (oper instanceof SZContentCard) {
                SZContentCard card = (SZContentCard) oper;
                SZItem item = card.getMediaItem();
                if (item != null) {
                    if (holder.getData() instanceof HashTagData) {
                        HashTagData hashtag = ((HashTagData) holder.getData());
                        // Gated on the content card id, so the tag exposure (20115) and item
                        // exposures are accepted by showCard separately.
                        if (mStatsInfo.showCard(card.getId())) {
                            Tag tag = hashtag.getTag();
                            String cardId = hashtag.getPosition() + "-" + position;
                            ClickStatsBean bean = new ClickStatsBean(holder.itemView.getContext());
                            PveStatsBuilder builder = PveStatsBuilder.create(getPVECur());
                            builder.append(hashtag.isRecommend() ? "/recommend" : "/subscribed");
                            builder.append("/" + cardId);
                            bean.pveCur = builder.build();
                            bean.putExtra("tag_id", tag.id);
                            bean.putExtra("content_id", item.getContentId());
                            bean.putExtra("item_type", item.getItemType());
                            bean.putExtra("style", card.getStyle().toString());
                            bean.putExtra("has_suscribe", tag.isFollowed() ? "1" : "0");
                            bean.contentItem = item;
                            bean.abTest = card.getAbTest();
                            bean.statsPage = getStatsPageWithAppendId(item.getContentId());
                            bean.loadSource = (card.getLoadSource() != null ? card.getLoadSource() : LoadSource.NETWORK).name();
                            bean.position = cardId;
                            CardContentStats.reportShow(bean);
                            if (item.getAuthor() != null && !TextUtils.isEmpty(item.getAuthor().getId())) {
                                ItemStats.reportAuthorShow(item.getAuthor(), cardId, System.currentTimeMillis());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * result_status is "1" or "0" from the first argument; has_subscribe is added only when that
     * status is "1".
     */
    private void reportLoadResult(boolean pveLoadCurLog, boolean hasSub) {
        ClickStatsBean bean = new ClickStatsBean(getView().getContext());
        PveStatsBuilder builder = PveStatsBuilder.create(getPVECur());
        builder.append(hasSub ? "/subscribed" : "/recommend");
        builder.append("/x");
        bean.pveCur = builder.build();
        bean.putExtra("result_status", pveLoadCurLog ? "1" : "0");
        if (pveLoadCurLog) {
            bean.putExtra("has_subscribe", hasSub ? "1" : "0");
        }
        StatsReporter.reportShow(bean);
    }

    /**
     * first is true when the adapter already has cards and the recommended section has not
     * started; last is true whenever that section has not started. If either holds,
     * CardListLoader's stream comes before the recommended page; otherwise only the recommended
     * page is requested.
     */
    Flowable<SZCard> loadCombined(boolean first, boolean last) {
        if (first || last) {
            // defer builds CardListLoader's Flowable only when the combined stream is subscribed.
            return Flowable.defer(new CardListLoader(this, first, last))
                    .concatWith(buildRemoteRequest());
        } else {
            return buildRemoteRequest();
        }
    }

    private Flowable<SZCard> buildRemoteRequest() {
        // The cursor and offset are read when this method is called, not when the Flowable is
        // subscribed, so a combined stream uses the remote state as it stood when requestPage ran.
        return getInteractor().loadRecommendCards(remoteCursor.get(), remoteOffset.get(), referrer)
                .doOnNext(new RequestStartAction(this))
                .flatMap(new RequestSuccessAction(this))
                .doOnError(new RequestErrorAction(this));
    }

    private Flowable<SZCard> requestPage(boolean forceRemote) {
        if (forceRemote) {
            // A forced reload restarts both sources from the first page.
            resetState();
        }
        // The subscribed source is used until cacheHasMore goes false; the start and success
        // actions it gets also receive forceRemote.
        if (cacheHasMore.get()) {
            return getInteractor().loadSubscribedCards(cacheCursor.get(), cacheOffset.get(), referrer)
                    .doOnNext(new CacheRequestStartAction(this, forceRemote))
                    .flatMap(new CacheRequestSuccessAction(this, forceRemote));
        } else {
            // Empty adapter: first=false, last=true, so CardListLoader still runs. Last card
            // recommended: both false, so only the remote page is requested.
            boolean combined = !isLastRecommend();
            return loadCombined(getAdapter() != null && !getAdapter().isEmpty() && combined, combined);
        }
    }

    public boolean hasMore() {
        // False only after both sources report no more pages.
        return cacheHasMore.get() || remoteHasMore.get();
    }

    @Override
    public String getStatsPage() {
        // The stats page, PVE cur and PVE page all return this same constant.
        return PVE_PAGE;
    }

    public static final String PVE_PAGE = "/m_tags";

    @Override
    public String getPVECur() {
        return PVE_PAGE;
    }

    @Override
    public String getPVEPage() {
        return PVE_PAGE;
    }

    public String getReferrer() {
        // Always null, even when the presenter was given a referrer; that value is kept for the
        // loads.
        return null;
    }

    public String getLastId() {
        // The subscribed cursor comes first while that source has more pages, then the recommended
        // cursor while it has more. If both are empty, the id of the last adapter card is used,
        // and null if the adapter is empty.
        String cursor = cacheHasMore.get() ? cacheCursor.get() : null;
        if (TextUtils.isEmpty(cursor)) {
            cursor = remoteHasMore.get() ? remoteCursor.get() : null;
        }
        if (TextUtils.isEmpty(cursor)) {
            CommonPageAdapter<SZCard> adapter = getAdapter();
            cursor = !adapter.isEmpty() ? adapter.getLast().getId() : null;
        }
        return cursor;
    }

    public void notifyUpdateCount(boolean fromUser, List<SZCard> list) {
        // The tip is shown only for a user-started load that returned cards while updates were
        // waiting; the count is then cleared so it is shown once.
        if (fromUser && list.size() > 0 && pendingUpdateCount > 0) {
            getView().showUpdateCountTip(pendingUpdateCount);
            pendingUpdateCount = 0;
        }
    }
}
