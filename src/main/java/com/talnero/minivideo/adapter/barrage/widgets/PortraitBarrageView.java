/*
 * Shows a video's comments as a looping, self-scrolling vertical list, with the video item as an
 * optional first row. Comments come from showComment/showComments or from loadComments, whose Rx
 * chain fetches on the io scheduler and delivers to PortraitCommentsConsumer or
 * PortraitErrorConsumer on the main thread. Either show method starts a timer whose
 * PortraitScrollTickConsumer calls smoothScrollByItem, and BarrageLayoutManager wraps from the
 * last row to the first. The loadFailed flag, set on error or on detach mid-load, decides whether
 * attaching or a connectivity event starts a fetch; touches on the list are ignored and row taps
 * go to the router.
 */
package com.talnero.minivideo.adapter.barrage.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.lenovo.anyshare.imageloader.GlideContext;
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.core.lang.CountFormatter;
import com.talnero.core.net.NetUtils;
import com.talnero.entity.item.SZItem;
import com.talnero.imageloader.ImageLoader;
import com.talnero.minivideo.adapter.barrage.abtest.BarrageCloudConfig;

import funu.Comment2;
import io.reactivex.disposables.Disposable;
import funu.DisposableContainer;
import funu.EventBus;
import funu.ExtendedListener;
import funu.FeedFragmentView;
import funu.MainThreadScheduler;
import funu.MessageListener;
import funu.PveStatsBuilder;
import funu.StatsReporter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import video.watchit.R;
import io.reactivex.schedulers.Schedulers;

public class PortraitBarrageView extends RelativeLayout implements ExtendedListener, HolderItemClickListener<Object>, FeedFragmentView {
    /**
     * Collects the scroll timer and each load subscription as they start.
     */
    DisposableContainer disposables;
    NonScrollRecyclerView recyclerView;
    BarrageAdapter adapter;
    View footerView;
    /**
     * Last list passed to showComments; showComment does not change it.
     */
    List<Comment2> comments;
    BarrageLayoutManager layoutManager;
    /**
     * A live (non-null, undisposed) timer makes scheduleAutoScroll return early, so at most one
     * auto-scroll runs at a time.
     */
    Disposable scrollTimer;
    PveStatsBuilder pveContext;
    MessageListener router;
    /**
     * Live while a fetch is in flight; loadComments returns early then, and detach disposes it.
     */
    Disposable loadDisposable = null;
    /**
     * True after a load error or a detach that cut a fetch short, and only then does
     * shouldLoadComments allow a new fetch.
     */
    boolean loadFailed = false;
    /**
     * Becomes the first list row when set, and supplies the content id and item type for loads and
     * stats.
     */
    SZItem item;
    /**
     * Makes reportExposure fire at most once for this view instance.
     */
    private boolean statsReported = false;

    public PortraitBarrageView(Context context) {
        super(context);
        initViews(context);
    }

    public PortraitBarrageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    public PortraitBarrageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initViews(context);
    }

    /**
     * Shows a single comment, such as the placeholder for an empty result, after the optional item
     * row, replacing all earlier rows.
     */
    public void showComment(String contentId, Comment2 comment) {
        List<Object> data = new ArrayList<>();
        if (this.item != null) {
            data.add(this.item);
        }
        data.add(comment);
        // Replaces the adapter contents rather than appending, so repeated calls never stack old
        // comments.
        this.adapter.updateDataAndNotify(data, true);
        // With an item row plus one comment there are only 2 rows, so this hides the footer and no
        // scrolling starts.
        scheduleAutoScroll();
    }

    public void showComments(String contentId, List<Comment2> comments) {
        // Kept so a later row tap can copy the current comment list.
        this.comments = comments;
        List<Object> data = new ArrayList<>();
        if (this.item != null) {
            data.add(this.item);
        }
        data.addAll(comments);
        this.adapter.updateDataAndNotify(data, true);
        scheduleAutoScroll();
    }

    // Scrolls by the bottom of the first child that is still visible.
    void smoothScrollByItem(RecyclerView rv) {
        // pos is first a child index and, once a child is found, the scroll distance in pixels.
        int pos = 0;
        while (true) {
            if (pos >= rv.getChildCount()) {
                pos = 0;
                break;
            } else if (rv.getChildAt(pos).getBottom() > 0) {
                pos = rv.getChildAt(pos).getBottom();
                break;
            } else {
                pos++;
            }
        }
        // With no children the distance stays 0, so the tick does nothing.
        rv.smoothScrollBy(0, pos);
    }

    private void initViews(Context context) {
        disposables = new DisposableContainer();

        recyclerView = new NonScrollRecyclerView(context);
        // Nested scrolling is off so the list's programmatic scrolling does not drive scrolling
        // parents.
        recyclerView.setNestedScrollingEnabled(false);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The list sits at the bottom and wraps its content, and its height is capped by
        // BarrageLayoutManager.setMeasuredDimension.
        layoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        addView(recyclerView, layoutParams);

        // Footer is added after the list, so it draws over the list's bottom edge. It stays hidden
        // until auto-scroll starts.
        footerView = new View(context);
        footerView.setBackgroundResource(R.drawable.aec);
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.ir));
        layoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        addView(footerView, layoutParams);
        footerView.setVisibility(View.GONE);

        adapter = new BarrageAdapter();
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // The gy dimension is the most height the list may measure to, and looping lets the timer
        // scroll forever.
        layoutManager = new BarrageLayoutManager(context, (int) context.getResources().getDimension(R.dimen.gy));
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setLoopEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void loadComments(String contentId) {
        // The flag is cleared before the in-flight check, so a call that returns early still
        // clears a pending retry.
        loadFailed = false;
        if (this.loadDisposable != null && !this.loadDisposable.isDisposed()) {
            return;
        }
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        // subscribeOn puts the blocking comment fetch on an io thread, and observeOn moves the
        // mapper and both consumers to the main thread, where they touch views. A null reply
        // completes without calling either consumer.
        this.loadDisposable = io.reactivex.Flowable.defer(new PortraitCommentsCallable(this, contentId))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getScheduler())
                .map(new PortraitItemsMapper(this))
                .subscribe(new PortraitCommentsConsumer(this, contentId),
                        new PortraitErrorConsumer(this));
        // Also held in loadDisposable so the guard above and onDetachedFromWindow can see it.
        disposables.add(this.loadDisposable);
    }

    void reportExposure(boolean hasComment) {
        // Needs a stats builder from setPVEPage, and reads the item's fields without a null check,
        // so item must be set by the time a load result arrives.
        if (!this.statsReported && this.pveContext != null) {
            this.statsReported = true;
            ClickStatsBean statsBean = new ClickStatsBean(this.getContext());

            PveStatsBuilder pveStatsBuilder = this.pveContext;
            // path is set on the builder stored by setPVEPage, not on a copy made here.
            pveStatsBuilder.path("/comment2/bullet-x");
            statsBean.pve = pveStatsBuilder.build();

            statsBean.addParam("content_id", item.getContentId());
            statsBean.addParam("item_type", item.getItemType());
            statsBean.addParam("has_comment", String.valueOf(hasComment));

            // hasComment is false when only the placeholder comment was shown.
            StatsReporter.reportShow(statsBean);
        }
    }

    private void reportCommentClick(int position, String commentId) {
        if (this.pveContext == null) return;

        ClickStatsBean statsBean = new ClickStatsBean(this.getContext());
        PveStatsBuilder pveStatsBuilder = this.pveContext;
        // The adapter position goes into the path, so a tap on row 3 reports "/comment2/bullet-3".
        // With an item row present, comment rows start at position 1.
        pveStatsBuilder.path("/comment2/bullet-" + position);
        statsBean.pve = pveStatsBuilder.build();

        statsBean.addParam("content_id", item.getContentId());
        statsBean.addParam("item_type", item.getItemType());
        statsBean.addParam("comment_id", commentId);

        StatsReporter.reportClick(statsBean);
    }

    public void setPVEPage(PveStatsBuilder pveStatsBuilder) {
        pveContext = pveStatsBuilder;
    }

    public void setRouter(MessageListener router) {
        this.router = router;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and unregistered on detach, so connectivity retries only reach an
        // attached view.
        EventBus.getInstance().register("connectivity_change", this);
        // Loads only if an earlier fetch failed or was cut off by a detach, not on every attach.
        if (shouldLoadComments()) {
            loadComments(item.getContentId());
        }
        // The timer was disposed on detach, so auto-scroll is started again here when there are
        // enough rows.
        scheduleAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getInstance().unregister("connectivity_change", this);
        // Stops the timer so ticks no longer scroll a detached list.
        if (this.scrollTimer != null && !this.scrollTimer.isDisposed()) {
            this.scrollTimer.dispose();
        }
        if (this.loadDisposable != null && !this.loadDisposable.isDisposed()) {
            this.loadDisposable.dispose();
            // Marks the dropped fetch as failed so the next attach or connectivity change fetches
            // again.
            this.loadFailed = true;
        }
    }

    /**
     * A fetch needs an item for its content id and a pending retry flag; both must hold.
     */
    private boolean shouldLoadComments() {
        if (this.item == null) {
            return false;
        }
        return this.loadFailed;
    }

    private void scheduleAutoScroll() {
        if (this.scrollTimer != null && !this.scrollTimer.isDisposed()) {
            return;
        }
        // Two rows or fewer, such as the item row plus one comment, are not scrolled and the
        // footer stays hidden. Three or more show the footer and start the timer.
        if (adapter.getItemCount() <= 2) {
            this.footerView.setVisibility(View.GONE);
            return;
        }
        this.footerView.setVisibility(View.VISIBLE);
        // Ticks come from a background timer every getPortraitBarrageSpeed() milliseconds and are
        // moved to the main thread before each scrolls the list by one row.
        this.scrollTimer = Observable.interval(BarrageCloudConfig.getPortraitBarrageSpeed(), TimeUnit.MILLISECONDS).observeOn(MainThreadScheduler.getScheduler()).subscribe(new PortraitScrollTickConsumer(this));
        this.disposables.add(this.scrollTimer);
    }

    @Override
    public void onListenerChange(String event, Object data) {
        if ("connectivity_change".equals(event)) {
            // Either flag of the connected-state pair counts as having a network.
            Pair<Boolean, Boolean> status = NetUtils.getConnectedState(getContext());
            if ((status.first || status.second) && shouldLoadComments()) {
                loadComments(item.getContentId());
            }
        }
    }

    @Override
    public void onHolderChildItemEvent(BaseRecyclerViewHolder<Object> holder, int event, Object data, int position) {
    }

    @Override
    public void onHolderChildViewEvent(BaseRecyclerViewHolder<Object> baseRecyclerViewHolder, int event) {
        // Only event 1 with a router set is handled; other events and a missing router are
        // ignored.
        if (event == 1 && this.router != null) {
            List<Comment2> currentComments = null;
            if (this.comments != null) {
                currentComments = new CopyOnWriteArrayList<>(this.comments);
            }

            String commentId = null;
            // The item row's data is not a Comment2, so a tap on it reports and routes a null
            // comment id.
            if (baseRecyclerViewHolder.getData() instanceof Comment2) {
                commentId = ((Comment2) baseRecyclerViewHolder.getData()).id;
            }
            // reportCommentClick reads the item's fields, so the click is only reported when an
            // item is set.
            if (this.item != null) {
                reportCommentClick(baseRecyclerViewHolder.getAdapterPosition(), commentId);
            }
            this.router.onMessage(commentId);
        }
    }

    private class BarrageAdapter extends CommonPageAdapter<Object> {
        /**
         * Rows whose data is an SZItem use the item header layout and every other row uses the
         * comment layout.
         */
        int viewTypeItem = 1;
        int viewTypeComment = 2;

        @Override
        public int getBasicItemViewType(int position) {
            if (getItem(position) instanceof SZItem) {
                return viewTypeItem;
            }
            return viewTypeComment;
        }

        @Override
        public BaseRecyclerViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
            if (viewType == viewTypeItem) {
                return new ItemHeaderViewHolder(parent);
            }
            return new CommentViewHolder(parent);
        }
    }

    private class ItemHeaderViewHolder extends BaseRecyclerViewHolder<SZItem> {
        /**
         * Field initializers run after the super constructor has inflated the layout kc, so
         * getView can find these children here.
         */
        TextView nameView = (TextView) this.getView(R.id.b26);
        ImageView avatarView = (ImageView) this.getView(R.id.eh);
        TextView subtitleView = (TextView) this.getView(R.id.ef);
        TextView timeView = (TextView) this.getView(R.id.eg);

        public ItemHeaderViewHolder(ViewGroup parent) {
            super(parent, R.layout.kc);
        }

        @Override
        public void onBindViewHolder(SZItem item) {
            super.onBindViewHolder(item);
            this.nameView.setText(item.getTitle());
            // Without an author the avatar, subtitle and time views are hidden, so a recycled
            // holder does not show an earlier item's author.
            if (item.getAuthor() != null) {
                String iconUrl = item.getAuthor().getAvatarUrl();
                if (TextUtils.isEmpty(iconUrl)) {
                    this.avatarView.setImageResource(R.drawable.aed);
                } else {
                    RequestManager requestManager = this.getRequestManager();
                    // Falls back to a Glide manager for the view's context when the holder has
                    // none. aed is the placeholder while the image loads or if it fails.
                    ImageLoader.load(requestManager == null ? GlideContext.with(getContext()) : requestManager, iconUrl, this.avatarView,
                            R.drawable.aed, 1.0f, PortraitBarrageView.this.getResources().getColor(R.color.gn));
                }

                this.subtitleView.setText(item.getAuthor().getName());
                this.timeView.setVisibility(View.VISIBLE);
                this.avatarView.setVisibility(View.VISIBLE);
                this.subtitleView.setVisibility(View.VISIBLE);
            } else {
                this.timeView.setVisibility(View.GONE);
                this.avatarView.setVisibility(View.GONE);
                this.subtitleView.setVisibility(View.GONE);
            }
        }
    }

    private class CommentViewHolder extends BaseRecyclerViewHolder<Comment2> {
        ImageView avatarView;
        TextView contentView;
        ImageView likeIcon;
        TextView likeCountView;
        TextView replyCountView;
        ConstraintLayout infoLayout;

        public CommentViewHolder(ViewGroup parent) {
            super(parent, R.layout.kb);
            initView(parent);
        }

        private void initView(ViewGroup parent) {
            avatarView = (ImageView) this.getView(R.id.eh);
            contentView = (TextView) this.getView(R.id.ej);
            likeIcon = (ImageView) this.getView(R.id.ek);
            likeCountView = (TextView) this.getView(R.id.el);
            replyCountView = (TextView) this.getView(R.id.em);
            infoLayout = (ConstraintLayout) this.getView(R.id.ei);
        }

        // Replaces line breaks and tabs with spaces so the comment shows on one line.
        private String replaceBrChar(String value) {
            if (!TextUtils.isEmpty(value)) {

                // A new pattern is compiled on every call. It matches one tab, carriage return or
                // line feed per replacement, so "a\r\nb" becomes "a  b".
                Pattern p = Pattern.compile("\\t|\\r|\\n");
                Matcher m = p.matcher(value);
                return m.replaceAll(" ");
            }
            return value;
        }

        @Override
        public void onBindViewHolder(Comment2 comment) {
            // A null comment leaves the holder showing its previous binding.
            if (comment == null) {
                return;
            }
            super.onBindViewHolder(comment);
            String iconUrl = null;

            if (comment.author != null) {
                iconUrl = comment.author.avatarUrl;
            }

            int placeholder = R.drawable.aed;
            if (TextUtils.isEmpty(iconUrl)) {
                // A comment with no avatar and an empty id, such as the placeholder built by
                // PortraitCommentsConsumer, gets the h_ image instead of aed.
                if (TextUtils.isEmpty(comment.id)) {
                    placeholder = R.drawable.h_;
                }
                this.avatarView.setImageResource(placeholder);
            } else {
                RequestManager requestManager = this.getRequestManager();
                ImageLoader.load(requestManager == null ? GlideContext.with(getContext()) : requestManager, iconUrl, this.avatarView,
                        R.drawable.aed, 1.0f, PortraitBarrageView.this.getResources().getColor(R.color.gn));
            }

            this.contentView.setText(replaceBrChar(comment.content));
            // Zero or negative counts hide the count and its icon, so a recycled holder does not
            // keep a stale number.
            if (comment.likeCount > 0) {
                this.likeCountView.setVisibility(View.VISIBLE);
                this.likeIcon.setVisibility(View.VISIBLE);
                this.likeCountView.setText(CountFormatter.format(getContext(), comment.likeCount));
            } else {
                this.likeCountView.setVisibility(View.GONE);
                this.likeIcon.setVisibility(View.GONE);
            }
            if (comment.replyCount > 0) {
                this.replyCountView.setVisibility(View.VISIBLE);
                this.replyCountView.setText(CountFormatter.format(getContext(), comment.replyCount) + " Replies");
            } else {
                this.replyCountView.setVisibility(View.GONE);
            }

            // The info row's width follows the content text. If the measured text is wider than
            // gj, the row is right-aligned to the text view. If it is narrower, the alignment is
            // cleared and the width is fixed at gj so the counts still fit.
            if (this.replyCountView.getVisibility() == View.VISIBLE && this.likeIcon.getVisibility() == View.VISIBLE) {
                this.infoLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) infoLayout.getLayoutParams();
                int maxWidth = (int) getContext().getResources().getDimension(R.dimen.gj);
                // Measures the raw comment text, which may still contain line breaks that the
                // display text had replaced.
                float length = contentView.getPaint().measureText(comment.content);
                if (length > maxWidth) {
                    p.addRule(RelativeLayout.ALIGN_RIGHT, R.id.ej);
                } else {
                    p.addRule(RelativeLayout.ALIGN_RIGHT, 0);
                    p.width = maxWidth;
                }
                this.infoLayout.setLayoutParams(p);
            } else if (this.replyCountView.getVisibility() == View.VISIBLE) {
                this.infoLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) infoLayout.getLayoutParams();
                // Only replies shown: the alignment is cleared and m3 becomes the minimum width.
                p.addRule(RelativeLayout.ALIGN_RIGHT, 0);
                this.infoLayout.setMinimumWidth((int) getContext().getResources().getDimension(R.dimen.m3));
                this.infoLayout.setLayoutParams(p);
            } else if (this.likeIcon.getVisibility() == View.VISIBLE) {
                this.infoLayout.setVisibility(View.VISIBLE);
                // Only likes shown: the same sizing as the both-counts case, but with the kv
                // width.
                int maxWidth = (int) getContext().getResources().getDimension(R.dimen.kv);
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) infoLayout.getLayoutParams();
                float length = contentView.getPaint().measureText(comment.content);
                if (length > maxWidth) {
                    p.addRule(RelativeLayout.ALIGN_RIGHT, R.id.ej);
                } else {
                    p.addRule(RelativeLayout.ALIGN_RIGHT, 0);
                    p.width = maxWidth;
                }
                this.infoLayout.setLayoutParams(p);
            } else {
                // Neither count is shown, so the whole info row is removed from layout.
                this.infoLayout.setVisibility(View.GONE);
            }
        }
    }

    private class BarrageLayoutManager extends LinearLayoutManager {
        /**
         * Passed as an AT_MOST height, so the list shrinks to its content but never grows past
         * this.
         */
        int fixedHeight;
        private boolean loopEnabled = true;

        public BarrageLayoutManager(Context context, int fixedHeight) {
            super(context);
            this.fixedHeight = fixedHeight;
        }

        private void recycleOffscreenViews(int consumed, RecyclerView.Recycler recycler, RecyclerView.State state) {
            // The sign of consumed gives the scroll direction. Scrolling down drops views that
            // have gone above the top edge, and scrolling up drops views that have gone below the
            // bottom edge.
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (view != null) {
                    if (consumed > 0) {
                        if (view.getBottom() < 0) {
                            removeAndRecycleView(view, recycler);
                        }
                    } else {
                        if (view.getTop() > getHeight()) {
                            removeAndRecycleView(view, recycler);
                        }
                    }
                }
            }
        }

        @Override
        public boolean canScrollVertically() {
            // Vertical scrolling must stay enabled here, because smoothScrollBy relies on it even
            // though NonScrollRecyclerView blocks touch scrolling.
            return true;
        }

        public void setLoopEnabled(boolean loopEnabled) {
            this.loopEnabled = loopEnabled;
        }

        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
            // A new row is added at the edge before the children move, so no gap appears when the
            // scroll reaches past the last row.
            int consumed = fillScrollGap(dy, recycler, state);
            // A zero result, such as the end of the list with looping off, stops the scroll.
            if (consumed == 0) {
                return 0;
            }
            // Children move opposite to dy: a positive dy of 80 shifts every child up by 80 px.
            offsetChildrenVertical(consumed * -1);
            recycleOffscreenViews(dy, recycler, state);
            return consumed;
        }

        @Override
        public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
            // The height spec passed in is ignored, so the RecyclerView measures to at most
            // fixedHeight.
            super.setMeasuredDimension(childrenBounds, wSpec, View.MeasureSpec.makeMeasureSpec(this.fixedHeight, View.MeasureSpec.AT_MOST));
        }

        // Adds the next (or previous) view at the edge being scrolled to, wrapping around when looping is enabled.
        private int fillScrollGap(int consume, RecyclerView.Recycler recycler, RecyclerView.State state) {
            View view;
            int leftOverConsume = consume;
            // Positive consume means scrolling down, so the new view goes below the last child.
            // Other values, including 0, use the top-edge branch.
            if (consume > 0) {
                view = this.getChildAt(this.getChildCount() - 1);
                if (view == null) {
                    return 0;
                }
                int acc = this.getPosition(view);
                View newView = null;
                // A new view is added only while the last child ends above the bottom edge.
                // Otherwise the full distance is returned without adding one.
                if (view.getBottom() < this.getHeight()) {
                    // With looping on, position 0 follows the last position. With 5 rows and the
                    // last child at position 4, position 0 is laid out below it.
                    if (acc == this.getItemCount() - 1) {
                        if (loopEnabled) {
                            newView = recycler.getViewForPosition(0);
                        } else {
                            // Looping off and at the end: returning 0 makes scrollVerticallyBy
                            // stop.
                            leftOverConsume = 0;
                        }
                    } else {
                        newView = recycler.getViewForPosition(acc + 1);
                    }
                    if (newView == null) {
                        return leftOverConsume;
                    }
                    addView(newView);
                    measureChildWithMargins(newView, 0, 0);
                    int width = this.getDecoratedMeasuredWidth(newView);
                    int height = this.getDecoratedMeasuredHeight(newView);
                    // The new view is stacked directly under the last child at the left edge, at
                    // its measured size.
                    layoutDecorated(newView, 0, view.getBottom(), width,
                            view.getBottom() + height);
                    return leftOverConsume;
                }
            } else {
                view = getChildAt(0);
                if (view == null) {
                    return 0;
                }
                int acc = getPosition(view);
                View newView = null;
                // Scrolling up adds a view only when the first child's top has come into view,
                // with the last position placed above position 0 when looping.
                if (view.getTop() >= 0) {
                    if (acc == 0) {
                        if (loopEnabled) {
                            newView = recycler.getViewForPosition(this.getItemCount() - 1);
                        } else {
                            leftOverConsume = 0;
                        }
                    } else {
                        newView = recycler.getViewForPosition(acc - 1);
                    }
                    if (newView == null) {
                        return 0;
                    }
                    addView(newView, 0);
                    measureChildWithMargins(newView, 0, 0);
                    int width = this.getDecoratedMeasuredWidth(newView);
                    int height = this.getDecoratedMeasuredHeight(newView);
                    // The new view's bottom meets the first child's top, so it starts above the
                    // view and comes into sight as children shift down.
                    layoutDecorated(newView, 0, view.getTop() - height, width,
                            view.getTop());
                    return leftOverConsume;
                }
            }
            return leftOverConsume;
        }
    }

    // Ignores touches; scrolling is driven by the auto-scroll timer.
    class NonScrollRecyclerView extends RecyclerView {

        public NonScrollRecyclerView(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent motionEvent) {
            return false;
        }

        /**
         * Parents and nested scrolling see this list as never scrollable.
         */
        @Override
        public boolean canScrollVertically(int direction) {
            return false;
        }
    }
}
