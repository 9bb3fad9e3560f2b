/*
 * Lays out comment bullets that scroll horizontally across a view and feeds them to it frame by
 * frame. Pages of ten comments are fetched for the current media id. Each comment becomes a
 * BarrageItem with a measured BoringLayout, placed on the line whose right edge
 * (mLinesOfFilledWidth) is shortest. A Choreographer callback hands one item per frame to the view
 * and advances the shared scroll offset mTotalDeltaX by speed times frame time. onViewSizeChanged
 * must allocate the line array before items are placed, so loadData defers until the view has a
 * size. Activity lifecycle events pause and resume the frame callback.
 */
package com.talnero.minivideo.adapter.barrage.presenter;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.Choreographer;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.content.item.online.OnlineItemType;
import com.talnero.core.lang.AppContext;
import com.talnero.core.net.NetUtils;
import com.talnero.core.utils.Utils;
import com.talnero.entity.item.SZItem;
import com.talnero.minivideo.adapter.barrage.abtest.BarrageCloudConfig;
import com.talnero.minivideo.adapter.barrage.model.BarrageItem;
import com.talnero.minivideo.adapter.barrage.model.BarrageStateModel;
import com.talnero.minivideo.adapter.barrage.widgets.LandscapeBarrageView;

import funu.BarrageRes;
import funu.Comment2;
import funu.CommentRepository;
import funu.DisposableContainer;
import io.reactivex.disposables.Disposable;
import funu.EventBus;
import funu.FeedFragmentView;
import funu.PveStatsBuilder;
import funu.ReplyInfo;
import funu.RxObservableFactory;
import funu.SpeedConverter;
import funu.StatsReporter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import video.watchit.R;
import io.reactivex.schedulers.Schedulers;

/**
 * 横向弹幕
 */
public class LandscapeBarragePresenter extends
        BasePresenter<LandscapeBarrageView, RxObservableFactory, CommentRepository>
        implements LandscapeBarrageView.OnBarrageItemClickListener, Choreographer.FrameCallback,
                   LifecycleObserver, FeedFragmentView {

    /**
     * Static and shared by every instance: isCurrentItem compares each presenter's item id against
     * it, so only the matching presenter animates and loads. onDestroy clears it.
     */
    private static volatile String mCurrentMediaId      = null;
    /**
     * When false, loadData returns before requesting, and fixDeltaX stops frames once the scroll
     * offset passes the widest line. reset sets it back to true.
     */
    volatile                boolean        mHasReqNext              = true;
    /**
     * Paging cursor passed to createUiObservable; null or empty marks the first page in loadData
     * and loadDataInternal.
     */
    volatile                String         mLastCommentId           = null;
    private                 int            mSpaceWidth;
    private                 int            mSpaceHeight;
    /**
     * Per-line right edge in pixels of the last placed item plus its gap, in scroll coordinates.
     * Allocated in onViewSizeChanged with at least two entries; reset fills it with -1.
     */
    private                 float[]        mLinesOfFilledWidth;
    /**
     * Nanoseconds between the last two frames; zero makes fixDeltaX skip the scroll step.
     */
    private                 long           mDeltaNanosBetweenFrames = 0;
    /**
     * Running index that becomes each comment item's speedLevel; -1 so the first comment gets 0.
     */
    private                 int            mListIndex               = -1;
    private final           AtomicReference<Float> mMaxFilledWidth          = new AtomicReference<>(0f);
    /**
     * Time of the previous frame; zero means the next doFrame only records the time and moves
     * nothing.
     */
    private                 long           mStartFrameNanos         = 0;
    volatile                boolean        mIsRequesting            = false;
    /**
     * Keeps doFrame from requesting another page until a background batch arrives and clears it.
     */
    private volatile        boolean        mTriggerLoadMore         = false;
    volatile                boolean        mIsRequestError          = false;
    private volatile        boolean        mShaFaShowFlag           = false;
    private volatile        boolean        mShouFaShowFlag          = false;
    volatile                int            mRequestPageIndex        = 0;
    /**
     * Accumulated scroll distance in pixels, also stored as a view tag each frame.
     */
    private volatile        float          mTotalDeltaX             = 0;
    /**
     * While true, doFrame does not repost itself, so frames stop after reset.
     */
    private                 boolean        mResetFlag               = false;
    private                 SZItem         mSZItem;
    private final           TextPaint      mTextPaint;
    private final           int            mMaxWidth;
    private final           int            mPaddingStartEnd;
    private final           int            mPaddingTopBottom;
    private final           int            mIntervalBetweenLines;
    private final           int            mMinIntervalBetweenItems;
    private final           int            mMaxIntervalBetweenItems;
    /**
     * Items waiting to go to the view, taken one per frame from index 0.
     */
    private final           List<BarrageItem> mForegroundDataList;
    /**
     * Batch swapped in as a whole; doFrame moves its contents to the foreground list and replaces
     * it with an empty list.
     */
    final                   AtomicReference<List<BarrageItem>>
                                           mBackgroundDataReference;
    final                   List<Comment2> mCommentDataList;
    private                 BarrageStateModel
                                           mStateModel;
    private final           DisposableContainer
                                           mDisposable;
    private final           Random         mRandom;

    public LandscapeBarragePresenter(LandscapeBarrageView view, RxObservableFactory factory,
                                     CommentRepository repository) {
        super(view, factory, repository);

        mTextPaint = new TextPaint();
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(view.getResources()
                                   .getDimensionPixelSize(BarrageRes.textSize));
        mTextPaint.setAntiAlias(true);
        // Width of forty capital A characters, rounded up; caps both layout width and ellipsizing.
        mMaxWidth = Math.round(mTextPaint.measureText("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA") + 0.5f);

        mPaddingStartEnd = AppContext.get().getResources().getDimensionPixelSize(BarrageRes.paddingStartEnd);
        mPaddingTopBottom = AppContext.get().getResources().getDimensionPixelSize(BarrageRes.paddingTopBottom);
        mIntervalBetweenLines = AppContext.get().getResources().getDimensionPixelSize(BarrageRes.intervalBetweenLines);
        mMinIntervalBetweenItems = AppContext.get().getResources().getDimensionPixelSize(BarrageRes.minIntervalBetweenItems);
        mMaxIntervalBetweenItems = AppContext.get().getResources().getDimensionPixelSize(BarrageRes.maxIntervalBetweenItems);

        mForegroundDataList = new CopyOnWriteArrayList<>();
        mBackgroundDataReference = new AtomicReference<>(Collections.<BarrageItem>emptyList());
        mCommentDataList = new CopyOnWriteArrayList<>();
        // The state model exists only inside a FragmentActivity; otherwise it stays null and
        // isBarrageOpen returns false.
        Activity activity = Utils.getActivity(view.getContext());
        if (activity instanceof FragmentActivity) {
            mStateModel = BarrageStateModel.get((FragmentActivity) activity);
        }
        mDisposable = new DisposableContainer();
        mRandom = new Random();
    }

    /**
     * Returns null for empty text or non-positive width; callers then fall back to the measured
     * width. Width is rounded up and capped, e.g. 100.3 gives round(100.8) = 101. The color choice
     * reads mSZItem, so it must be set first. Metrics come from the copied paint, and text wider
     * than the cap is cut with an end ellipsis.
     */
    private BoringLayout buildBoringLayout(CharSequence text, float desiredWidth) {
        if (TextUtils.isEmpty(text) || desiredWidth <= 0) {
            return null;
        }

        int width = Math.round(desiredWidth + 0.5f);
        if (width > mMaxWidth) {
            width = mMaxWidth;
        }

        TextPaint paint = new TextPaint(mTextPaint);
        if (OnlineItemType.SHORT_VIDEO == getVideoItemType(mSZItem.getItemType())) {
            paint.setColor(BarrageRes.shortVideoColor);
        } else {
            paint.setColor(BarrageRes.otherColor);
        }

        BoringLayout.Metrics metrics = new BoringLayout.Metrics();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        metrics.ascent = fontMetricsInt.ascent;
        metrics.descent = fontMetricsInt.descent;
        metrics.top = fontMetricsInt.top;
        metrics.bottom = fontMetricsInt.bottom;
        metrics.width = Math.round(Layout.getDesiredWidth(text, paint) + 0.5f);
        return new BoringLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, metrics, true, TextUtils.TruncateAt.END, mMaxWidth);
    }

    private CharSequence buildEmptyText() {
        // A space and three placeholder characters are appended; the image span covers start + 1
        // to end, so the drawable replaces those three characters. If the drawable fails to load,
        // the placeholder text stays visible.
        SpannableStringBuilder ssb = new SpannableStringBuilder(AppContext.get().getResources().getString(R.string.fy));
        int start = ssb.length();
        ssb.append(" IVV");
        int end = ssb.length();
        Drawable drawable = ContextCompat.getDrawable(AppContext.get(), R.drawable.a3c);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            ssb.setSpan(imageSpan, start + 1, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    private CharSequence buildFirstText() {
        // Same construction as buildEmptyText with a different leading string.
        SpannableStringBuilder ssb = new SpannableStringBuilder(AppContext.get().getResources().getString(R.string.a1r));
        int start = ssb.length();
        ssb.append(" IVV");
        int end = ssb.length();
        Drawable drawable = ContextCompat.getDrawable(AppContext.get(), R.drawable.a3c);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            ssb.setSpan(imageSpan, start + 1, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * Returns null when the content is empty after tabs and line breaks are removed. Above the
     * like threshold the text becomes "IVV <count>  <content>": the image span covers indices 0 to
     * 3, and bold runs from the end of the like prefix to the end. With 12 likes and "hi", the
     * text is "IVV 12  hi" and bold covers 6 to 10. Both spans are set only when the drawable
     * loads.
     */
    private CharSequence buildItemText(Comment2 comment) {
        String content = replaceBr(comment.content);
        if (TextUtils.isEmpty(content)) return null;
        String itemContent = content.replaceAll("\n", " ");
        SpannableStringBuilder contentSpan = new SpannableStringBuilder();
        if (hasLike(comment)) {
            String likeContent = "IVV " + comment.likeCount;
            itemContent = likeContent + "  " + itemContent;
            contentSpan.append(itemContent);
            Drawable likeDrawable = ContextCompat.getDrawable(AppContext.get(), R.drawable.a3c);
            if (likeDrawable != null) {
                likeDrawable.setBounds(0, 0, likeDrawable.getIntrinsicWidth(), likeDrawable.getIntrinsicHeight());
                ImageSpan imageSpan = new ImageSpan(likeDrawable, ImageSpan.ALIGN_BOTTOM);
                contentSpan.setSpan(imageSpan, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                contentSpan.setSpan(new StyleSpan(Typeface.BOLD), likeContent.length(), itemContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else {
            contentSpan.append(itemContent);
        }
        return contentSpan;
    }

    /**
     * Posted from background threads; the weak reference lets the presenter be collected before
     * the task runs. Removing before posting keeps the callback registered only once.
     */
    static class FrameResumeTask implements Runnable {
        private final WeakReference<Choreographer.FrameCallback> callbackRef;

        public FrameResumeTask(Choreographer.FrameCallback frameCallback) {
            callbackRef = new WeakReference<>(frameCallback);
        }

        @Override
        public void run() {
            Choreographer.FrameCallback frameCallback = callbackRef.get();
            if (frameCallback != null) {
                Choreographer.getInstance().removeFrameCallback(frameCallback);
                Choreographer.getInstance().postFrameCallback(frameCallback);
            }
        }
    }

    /**
     * Background-thread counterpart that only unregisters the frame callback.
     */
    static class FrameStopTask implements Runnable {
        private final WeakReference<Choreographer.FrameCallback> callbackRef;

        public FrameStopTask(Choreographer.FrameCallback frameCallback) {
            callbackRef = new WeakReference<>(frameCallback);
        }

        @Override
        public void run() {
            Choreographer.FrameCallback frameCallback = callbackRef.get();
            if (frameCallback != null) {
                Choreographer.getInstance().removeFrameCallback(frameCallback);
            }
        }
    }

    /**
     * Stops frames when no further page is expected and the scroll offset has passed the widest
     * line. Otherwise each frame advances by pixels per second times elapsed nanoseconds over 1e9:
     * 120 px/s over 16,666,667 ns gives 2.0 px. postInvalidate lets this run off the main thread.
     */
    private void fixDeltaX(Queue<BarrageItem> displayQueue) {
        if (displayQueue == null) {
            return;
        }

        float delta = mTotalDeltaX;
        float maxFilledWidth = mMaxFilledWidth.get();
        if (!mHasReqNext && maxFilledWidth > 0 && delta >= maxFilledWidth) {
            safeScheduleStop();
            return;
        }

        if (!displayQueue.isEmpty() && mDeltaNanosBetweenFrames > 0) {
            int deltaX = SpeedConverter.toPixelsPerSecond(BarrageCloudConfig.getBarrageSpeed());
            float D = mDeltaNanosBetweenFrames * deltaX * 1f / TimeUnit.SECONDS.toNanos(1);
            mTotalDeltaX += D;
            view().setTag(R.id.ad9, mTotalDeltaX);
            view().postInvalidate();
        }
    }

    /**
     * Null gives 0. The search starts at Float.MIN_VALUE, the smallest positive float, so an array
     * of all -1 values (after reset) yields that value.
     */
    private float getMaxValue(float[] linesOfFilledWidth) {
        if (linesOfFilledWidth == null) return 0;
        float max = Float.MIN_VALUE;
        for (float w : linesOfFilledWidth) {
            max = max < w ? w : max;
        }
        return max;
    }

    /**
     * The threshold comes from cloud config; a null comment never counts as liked.
     */
    private boolean hasLike(Comment2 comment) {
        int likeCount = BarrageCloudConfig.getBarrageLikeCount();
        return comment != null && comment.likeCount >= likeCount;
    }

    private boolean isLandScapeScreen() {
        return AppContext.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * mIsRequesting allows one request at a time. A first page restarts the speed index and page
     * index. Ten comments are fetched after the cursor, subscribed on the io scheduler.
     * RequestFinishAction runs on both success and error. The disposable is kept so reset and
     * onDestroy can cancel it.
     */
    final void loadDataInternal(String mediaId) {
        if (TextUtils.isEmpty(mediaId)) return;
        if (mIsRequesting) return;
        mIsRequesting = true;
        boolean isFirstPage = TextUtils.isEmpty(mLastCommentId);
        if (isFirstPage) {
            mListIndex = -1;
            mRequestPageIndex = 0;
        }
        Disposable disposable = interact()
                .createUiObservable(mediaId, null, 10, mLastCommentId)
                .subscribeOn(Schedulers.io())
                .map(new CommentsMapper(this, isFirstPage))
                .doFinally(new RequestFinishAction(this))
                .subscribe(new DataConsumer(this), new ErrorConsumer(this));
        if (mDisposable != null) {
            mDisposable.add(disposable);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        safeScheduleStop();
        if (mDisposable != null) {
            mDisposable.clear();
        }
        mCurrentMediaId = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        if (isCurrentItem()) {
            if (ViewCompat.isAttachedToWindow(view())) {
                mStartFrameNanos = 0;
                mDeltaNanosBetweenFrames = 0;
                view().pause();
            }
        }

        safeScheduleStop();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        if (isCurrentItem() && ViewCompat.isAttachedToWindow(view())) {
            view().resume();
            safeScheduleStart();
        }
    }

    /**
     * Requires mLinesOfFilledWidth to be allocated by onViewSizeChanged. Returns no items when no
     * media item is set. Special items use speedLevel -1; comment items get increasing levels.
     */
    final List<BarrageItem> processData(boolean isFirstPage, List<Comment2> comments) {
        if (mSZItem == null) return Collections.emptyList();

        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Item height including vertical padding, e.g. ascent -28, descent 7, padding 6 gives 47.
        float textHeight = fontMetrics.descent - fontMetrics.ascent + 2 * mPaddingTopBottom;
        // On a first page with no comments at all, shown only once: a single EMPTY item enters on
        // the bottom line at the right edge. Every line above gets the same right edge, so nothing
        // overlaps it. With three lines, width 1080 and item width 300, all lines become 1380.
        if (isFirstPage && !mShouFaShowFlag && mCommentDataList.isEmpty() && (comments == null || comments.isEmpty())) {
            mShouFaShowFlag = true;
            BarrageItem barrageItem = new BarrageItem();
            barrageItem.text = buildEmptyText();
            barrageItem.tag = "EMPTY";
            barrageItem.highlighted = false;
            float contentWidth = mTextPaint.measureText(barrageItem.text, 0, barrageItem.text.length());
            float barrageWidth = contentWidth + 2 * mPaddingStartEnd;
            barrageItem.left = mSpaceWidth;
            int line = mLinesOfFilledWidth.length - 1;
            barrageItem.top = line * textHeight + line * mIntervalBetweenLines;
            barrageItem.priority = line;
            barrageItem.layout = buildBoringLayout(barrageItem.text, contentWidth);
            // The layout width is used when present because it may be capped at mMaxWidth.
            barrageWidth = barrageItem.layout == null ? barrageWidth : barrageItem.layout.getWidth() + 2 * mPaddingStartEnd;
            barrageItem.width = barrageWidth;
            barrageItem.height = textHeight;
            barrageItem.speedLevel = -1;

            float firstRight = mSpaceWidth + barrageWidth;
            mLinesOfFilledWidth[line] = firstRight;
            Arrays.fill(mLinesOfFilledWidth, 0, line, firstRight);
            mMaxFilledWidth.set(getMaxValue(mLinesOfFilledWidth));
            return Collections.singletonList(barrageItem);
        }

        List<BarrageItem> list = new ArrayList<>();
        int lines = mLinesOfFilledWidth.length;
        // On a first page with comments, a single COMMENTS_COMING_SOON item is placed on the
        // bottom line ahead of them, shown once. Each getRandomIntervalBetweenItems call draws a
        // fresh gap, so the bottom line and the lines above get different offsets.
        if (comments != null && comments.size() > 0 && !mShaFaShowFlag && isFirstPage) {
            mShaFaShowFlag = true;
            BarrageItem barrageItem = new BarrageItem();
            barrageItem.tag = "COMMENTS_COMING_SOON";
            barrageItem.left = mSpaceWidth;
            int line = lines - 1;
            barrageItem.top = line * textHeight + line * mIntervalBetweenLines;
            barrageItem.priority = line;
            barrageItem.highlighted = false;
            barrageItem.text = buildFirstText();
            CharSequence content = barrageItem.text;
            float contentWidth = mTextPaint.measureText(content, 0, content.length());
            float barrageWidth = contentWidth + 2 * mPaddingStartEnd;
            barrageItem.layout = buildBoringLayout(content, contentWidth);
            barrageWidth = barrageItem.layout == null ? barrageWidth : barrageItem.layout.getWidth() + 2 * mPaddingStartEnd;
            barrageItem.width = barrageWidth;
            barrageItem.height = textHeight;
            barrageItem.speedLevel = -1;

            float shaFaRight = mSpaceWidth + getRandomIntervalBetweenItems() + barrageWidth;
            mLinesOfFilledWidth[line] = shaFaRight;
            if (lines > 1) {
                Arrays.fill(mLinesOfFilledWidth, 0, line, mSpaceWidth + barrageWidth + getRandomIntervalBetweenItems());
            }
            list.add(barrageItem);
        }

        if (comments != null && comments.size() > 0) {
            for (Comment2 comment : comments) {
                BarrageItem barrageItem = new BarrageItem();
                String content = comment.content;
                // The tag is set before the empty check, but skipped comments are never added.
                barrageItem.tag = comment.id; // handed to the router on click
                if (TextUtils.isEmpty(content)) continue;
                barrageItem.text = buildItemText(comment);
                if (TextUtils.isEmpty(barrageItem.text)) continue;

                float contentWidth = mTextPaint.measureText(barrageItem.text, 0, barrageItem.text.length());
                float barrageWidth = contentWidth + 2 * mPaddingStartEnd;
                // Picks the line with the smallest right edge; a strict comparison sends ties to
                // the lowest index.
                int line = 0;
                float shortest = Float.MAX_VALUE;
                for (int i = 0; i < lines; i++) {
                    float width = mLinesOfFilledWidth[i];
                    if (width < shortest) {
                        line = i;
                        shortest = width;
                    }
                }

                // Items never start left of the right edge of the view, so they enter from off
                // screen.
                float left = shortest < mSpaceWidth ? mSpaceWidth : shortest;
                float totalDeltaX = mTotalDeltaX;
                // delta compares the scroll offset with the line's end. If the end is already
                // scrolled past, or lies less than one view width ahead, the item goes just beyond
                // the visible window instead. With offset 500, shortest 900 and width 1080, left
                // becomes 1580 + gap. With shortest 2000, delta is -1500 and left stays 2000.
                if (totalDeltaX > 0) {
                    float delta = totalDeltaX - shortest;
                    float abs = Math.abs(delta);
                    // the newly added barrage view is too close to the barrage view that is being animated
                    if ((delta < 0 && abs < mSpaceWidth) || (delta >= 0)) {
                        left = totalDeltaX + mSpaceWidth + getRandomIntervalBetweenItems();
                    }
                }
                barrageItem.left = left;
                barrageItem.top = line * (textHeight + mIntervalBetweenLines);
                barrageItem.priority = line;
                barrageItem.highlighted = hasLike(comment);
                barrageItem.layout = buildBoringLayout(barrageItem.text, contentWidth);
                barrageWidth = barrageItem.layout == null ? barrageWidth : barrageItem.layout.getWidth() + 2 * mPaddingStartEnd;
                barrageItem.width = barrageWidth;
                barrageItem.height = textHeight;
                barrageItem.comment = comment;
                // Levels keep counting across pages; mListIndex restarts only on a first page or
                // reset.
                barrageItem.speedLevel = ++mListIndex;

                // The line's new edge includes a random gap before the next item.
                float filledRight = left + barrageWidth + getRandomIntervalBetweenItems();
                mLinesOfFilledWidth[line] = filledRight;
                list.add(barrageItem);
            }
        }

        // Refreshes the widest line that fixDeltaX compares against.
        mMaxFilledWidth.set(getMaxValue(mLinesOfFilledWidth));
        return list;
    }

    private String replaceBr(String barrage) {
        // Removes tab, CR and LF; null or empty input gives an empty string.
        return !TextUtils.isEmpty(barrage) ? barrage.replaceAll("\t|\r|\n", "") : "";
    }

    /**
     * Choreographer.getInstance needs a looper thread, so other threads post to the view. On the
     * main thread, removing first keeps the callback queued only once.
     */
    private void safeScheduleStart() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            view().post(new FrameResumeTask(this));
        } else {
            Choreographer.getInstance().removeFrameCallback(this);
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    private void safeScheduleStop() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            view().post(new FrameStopTask(this));
        } else {
            Choreographer.getInstance().removeFrameCallback(this);
        }
    }

    private void statsVeClick(BarrageItem item) {
        ClickStatsBean clickStatsBean = new ClickStatsBean(view().getContext());
        PveStatsBuilder pveStatsBuilder = view().getPVEPage();
        // The path ends with the item's speedLevel, so special items report "bullet--1".
        pveStatsBuilder.append("/comment1/bullet-" + item.speedLevel);
        clickStatsBean.pve = pveStatsBuilder.build();
        if (mSZItem != null) {
            clickStatsBean.addExtra("content_id", mSZItem.getId());
            clickStatsBean.addExtra("item_type", mSZItem.getItemType());
            clickStatsBean.item = mSZItem;
            clickStatsBean.statsInfo = mSZItem.getStatsInfo();
        }
        if (item.comment != null) {
            clickStatsBean.addExtra("comment_id", item.comment.id);
            clickStatsBean.addExtra("parent_comment_id", item.comment.parentId);
        } else {
            // Special items carry no comment and report "empty" as the id.
            clickStatsBean.addExtra("comment_id", "empty");
        }
        StatsReporter.reportClick(clickStatsBean);
    }

    /**
     * has_comment is true only for a successful reply with a non-empty comment list. The item is
     * set even when mSZItem is null.
     */
    final void statsVeShow(ReplyInfo replyInfo, int indexOfWindow) {
        ClickStatsBean clickStatsBean = new ClickStatsBean(view().getContext());
        PveStatsBuilder pveStatsBuilder = view().getPVEPage();
        pveStatsBuilder.append("/comment1/bullet-" + indexOfWindow);
        clickStatsBean.pve = pveStatsBuilder.build();
        if (mSZItem != null) {
            clickStatsBean.addExtra("content_id", mSZItem.getId());
            clickStatsBean.addExtra("item_type", mSZItem.getItemType());
            boolean hasReply = false;
            if (replyInfo != null && replyInfo.success) {
                List<Comment2> comments = replyInfo.comments;
                hasReply = comments != null && !comments.isEmpty();
            }
            clickStatsBean.addExtra("has_comment", String.valueOf(hasReply));
            clickStatsBean.statsInfo = mSZItem.getStatsInfo();
        }
        clickStatsBean.item = mSZItem;
        StatsReporter.reportShow(clickStatsBean);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        LandscapeBarrageView view = view();
        Queue<BarrageItem> displayQueue = view.getDisplayQueue();
        try {
            if (!view.isBarrageEnabled() || view.isPaused()) {
                mStartFrameNanos = 0;
                mDeltaNanosBetweenFrames = 0;
                return;
            }

            if (mStartFrameNanos == 0) {
                mStartFrameNanos = frameTimeNanos;
                return;
            }

            mDeltaNanosBetweenFrames = frameTimeNanos - mStartFrameNanos;
            mStartFrameNanos = frameTimeNanos;

            if (isCurrentItem() && view.isBarrageEnabled() && !view.isPaused() && isBarrageOpen()) {
                // Requests the next page when nothing is queued locally and the view holds between
                // one and five items.
                if (mForegroundDataList.isEmpty() && !displayQueue.isEmpty() && displayQueue.size() <= 5) {
                    if (mSZItem != null && !mTriggerLoadMore) {
                        mTriggerLoadMore = true;
                        loadData(mSZItem.getId());
                    }
                }

                // Drains a newly arrived batch into the foreground list and clears the load-more
                // guard.
                if (!(mForegroundDataList.isEmpty()) || !mBackgroundDataReference.get().isEmpty()) {
                    if (!mBackgroundDataReference.get().isEmpty()) {
                        mTriggerLoadMore = false;
                        mForegroundDataList.addAll(mBackgroundDataReference.get());
                        mBackgroundDataReference.set(Collections.<BarrageItem>emptyList());
                    }
                    // Exactly one item leaves per frame; if the view is detached or no item is
                    // set, it is dropped.
                    BarrageItem barrageItem = mForegroundDataList.remove(0);
                    if (ViewCompat.isAttachedToWindow(view) && mSZItem != null) {
                        view.addBarrage(mSZItem.getId(), barrageItem);
                    }
                }
            }
        } finally {
            if (!mResetFlag) {
                Choreographer.getInstance().postFrameCallback(this);
            }
            if (isCurrentItem() && isBarrageOpen() && view.isBarrageEnabled() && !view.isPaused()) {
                fixDeltaX(displayQueue);
            }
        }
    }

    public String getLastMediaId() {
        return mCurrentMediaId;
    }

    /**
     * Height for two lines plus one interval, measured with a fake-bold copy of the paint. Text
     * height 47 and interval 10 give round(104.5) = 105.
     */
    public int getMinHeight() {
        TextPaint textPaint = new TextPaint(mTextPaint);
        textPaint.setFakeBoldText(true);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return Math.round(
                (fontMetrics.descent - fontMetrics.ascent + 2 * mPaddingTopBottom) * 2 + mIntervalBetweenLines * 1 * 1.0f + 0.5f
        );
    }

    public int getPaddingStart() {
        return mPaddingStartEnd;
    }

    public int getPaddingTop() {
        return mPaddingTopBottom;
    }

    /**
     * Returns a value from min up to max - 1, e.g. 20 to 59 for 20 and 60. Random.nextInt throws
     * unless max exceeds min.
     */
    public int getRandomIntervalBetweenItems() {
        int range = mMaxIntervalBetweenItems - mMinIntervalBetweenItems;
        return mRandom.nextInt(range) + mMinIntervalBetweenItems;
    }

    /**
     * "sv" and "search_video" count as short video; unknown types fall back to MOVIE.
     */
    public OnlineItemType getVideoItemType(String sourceType) {
        OnlineItemType itemType;
        if ("sv".equals(sourceType)
                || "search_video".equals(sourceType)) {
            itemType = OnlineItemType.SHORT_VIDEO;
        } else {
            itemType = OnlineItemType.fromString(sourceType);
        }
        if (itemType == null) itemType = OnlineItemType.MOVIE;
        return itemType;
    }

    /**
     * False when there is no state model or its value is still null.
     */
    public boolean isBarrageOpen() {
        boolean isOpen = false;
        if (mStateModel != null) {
            LiveData<Boolean> barrageOpen = mStateModel.data();
            if (barrageOpen.getValue() != null) {
                isOpen = barrageOpen.getValue();
            }
        }
        return isOpen;
    }

    public boolean isCurrentItem() {
        if (mSZItem != null) {
            return TextUtils.equals(mCurrentMediaId, mSZItem.getId());
        }
        return false;
    }

    /**
     * True once the offset passes the item's right edge plus the largest gap: left 1200, width
     * 300, gap 60 gives 1560.
     */
    public boolean isDirty(float deltaX, BarrageItem item) {
        return deltaX >= item.left + item.width + mMaxIntervalBetweenItems;
    }

    public boolean isRequestError() {
        return mIsRequestError;
    }

    /**
     * An empty cursor means a fresh start: the request guard, reset flag and scroll offset are
     * cleared and frames restart, even when no further page is expected. Without a view size the
     * load is posted to the view and retried.
     */
    @Override
    public void loadData(final String mediaId) {
        if (TextUtils.isEmpty(mLastCommentId)) {
            mIsRequesting = false;
            mResetFlag = false;
            mTotalDeltaX = 0;
            safeScheduleStart();
        }
        if (!mHasReqNext) return;
        if (mSpaceWidth == 0 || mSpaceHeight == 0) {
            view().post(new LoadDataTask(this, mediaId));
            return;
        }
        loadDataInternal(mediaId);
    }

    @Override
    public void onItemClick(BarrageItem item) {
        statsVeClick(item);
        // The tag is the comment id, or EMPTY / COMMENTS_COMING_SOON for special items.
        router().openComment(item.tag);
    }

    @Override
    public void onListenerChange(String action, Object value) {
        // On reconnect, only the current open item reloads; isCurrentItem guarantees mSZItem is
        // non-null here.
        if ("connectivity_change".equals(action)
                && NetUtils.isConnected(AppContext.get())) {
            if (isCurrentItem() && isBarrageOpen()) {
                loadData(mSZItem.getId());
            }
        }
    }

    @Override
    public void onViewSizeChanged(int w, int h) {
        if(isLandScapeScreen()){
            return;
        }
        if (mSpaceWidth == w && mSpaceHeight == h) return;

        mSpaceWidth = w;
        mSpaceHeight = h;

        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float textHeight = fontMetrics.descent - fontMetrics.ascent + 2 * mPaddingTopBottom;
        int calculate = Math.round((mSpaceHeight + mIntervalBetweenLines) / (textHeight + mIntervalBetweenLines));
        int line = calculate < 2 ? 2 : calculate;
        mLinesOfFilledWidth = new float[line];

        if (isCurrentItem()) {
            reset();
            mResetFlag = false;
            loadData(mCurrentMediaId);
            safeScheduleStart();
        }
    }

    /**
     * Stops frames, cancels requests and sets mResetFlag so doFrame stops reposting; loadData or
     * onViewSizeChanged clears it. Clears all queues, counters and the view's display queue, and
     * fills line edges with -1. The one-time special-item flags are kept; resetShowState clears
     * them.
     */
    public void reset() {
        safeScheduleStop();
        mDisposable.clear();
        mResetFlag = true;
        mHasReqNext = true;
        mLastCommentId = null;
        mIsRequesting = false;
        mForegroundDataList.clear();
        mListIndex = -1;
        mBackgroundDataReference.set(Collections.<BarrageItem>emptyList());
        mCommentDataList.clear();
        mRequestPageIndex = 0;
        mTotalDeltaX = 0;
        mMaxFilledWidth.set(0f);
        resetRequestError();
        LandscapeBarrageView view = view();
        Queue<BarrageItem> displayQueue = view.getDisplayQueue();
        displayQueue.clear();
        if (ViewCompat.isAttachedToWindow(view)) {
            view.invalidate();
        }

        if (mLinesOfFilledWidth != null) {
            Arrays.fill(mLinesOfFilledWidth, -1);
        }
    }

    public void resetRequestError() {
        mIsRequestError = false;
    }

    public void resetShowState() {
        mShaFaShowFlag = false;
        mShouFaShowFlag = false;
    }

    /**
     * Must be set before items are built, because buildBoringLayout reads its type.
     */
    public void setSZItem(SZItem item) {
        mSZItem = item;
    }

    @Override
    public void start() {
        super.start();
        Activity activity = Utils.getActivity(view().getContext());
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(this);
        }
        EventBus.getInstance().register("connectivity_change", this);
    }

    @Override
    public void stop() {
        super.stop();
        Activity activity = Utils.getActivity(view().getContext());
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().removeObserver(this);
        }
        safeScheduleStop();
        EventBus.getInstance().unregister("connectivity_change", this);
    }

    @Override
    public void update(List<Comment2> comments) {
        super.update(comments);
    }

    /**
     * Static, so it changes which presenter counts as current for every instance.
     */
    public void updateCurrentMediaId(String itemId) {
        mCurrentMediaId = itemId;
    }

}
