/*
 * Custom View that draws scrolling barrage items as rounded pills with centred text layouts and
 * turns taps on them into item clicks. Items wait in a PriorityQueue; both drawing and hit-testing
 * read a Float scroll offset from view tag R.id.ad9 and shift each item left by it. Items the
 * presenter reports dirty for that offset are removed along the way. The view owns its
 * LandscapeBarragePresenter, starts and stops it with window attach and detach, forwards size
 * changes to it, and uses it as the click listener. pause, resume, addBarrage and
 * setBarrageEnabled do nothing unless presenter.isCurrentItem() is true.
 */
package com.talnero.minivideo.adapter.barrage.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.BoringLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;
import androidx.core.view.ViewCompat;

import com.talnero.content.item.online.OnlineItemType;
import com.talnero.minivideo.adapter.barrage.model.BarrageItem;
import com.talnero.minivideo.adapter.barrage.presenter.LandscapeBarragePresenter;

import funu.BarrageColors;
import funu.DensityUtils;
import funu.CommentRepository;
import funu.ILandscapeBarrageView;
import funu.PveStatsBuilder;
import funu.RxObservableFactory;

import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.Queue;

import video.watchit.R;

public class LandscapeBarrageView extends View implements ILandscapeBarrageView {

    /**
     * One Paint is shared by all items. Its colour is set again for every item before drawing, so
     * no item's colour leaks into the next.
     */
    private final Paint paint;

    /**
     * Pool of capacity one for drawing. One RectF is acquired and released around each item, and a
     * new one is allocated only when the pool is empty.
     */
    private final Pools.Pool<RectF> rectPool;

    /**
     * A separate pool of capacity one is kept for hit-testing, so click handling does not take the
     * drawing rect.
     */
    private final Pools.Pool<RectF> clickRectPool;

    private final GestureDetector gestureDetector;

    /**
     * The view passes itself as the presenter's view. The router can be replaced later through
     * setRouter.
     */
    private final LandscapeBarragePresenter presenter =
            new LandscapeBarragePresenter(this, new RxObservableFactory(), null);

    private boolean needsReload = false;

    private String pendingData = null;

    private boolean barrageEnabled = true;

    private boolean paused = false;

    private OnBarrageItemClickListener itemClickListener;

    /**
     * Ordered by BarrageItemComparator with initial capacity 10. Iterating a PriorityQueue does
     * not follow comparator order, so items are drawn and hit-tested in the heap's internal order.
     */
    PriorityQueue<BarrageItem> displayQueue =
            new PriorityQueue<>(10,
                    new BarrageItemComparator(this));

    private OnlineItemType itemType = null;

    private PveStatsBuilder pvePage;

    public LandscapeBarrageView(Context context) {
        this(context, null);
    }

    public LandscapeBarrageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LandscapeBarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clears the will-not-draw flag so that onDraw runs.
        setWillNotDraw(false);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(BarrageColors.DEFAULT_BG_COLOR);
        paint.setAntiAlias(true);

        gestureDetector = new GestureDetector(context,
                new BarrageGestureListener(this));
        // The presenter receives item taps until another listener is set.
        setOnBarrageItemClickListener(presenter);
        rectPool = new Pools.SimplePool<>(1);
        clickRectPool = new Pools.SimplePool<>(1);

    }

    // entry point used by the gesture listener for a tap
    static void handleTap(LandscapeBarrageView view, MotionEvent event) {
        view.dispatchClick(event);
    }

    public boolean isBarrageEnabled() {
        return barrageEnabled;
    }

    @Override
    public void pause() {
        // After pausing, the redraw makes onDraw return early, so the items vanish until resume.
        if (!(presenter.isCurrentItem())) {
            return;
        }
        paused = true;
        invalidate();
    }

    @Override
    public void resume() {
        if (!(presenter.isCurrentItem())) {
            return;
        }
        paused = false;
        invalidate();
    }

    /**
     * Returns the live queue rather than a copy, so callers change what is drawn.
     */
    public Queue<BarrageItem> getDisplayQueue() {
        return displayQueue;
    }

    public PveStatsBuilder getPVEPage() {
        return pvePage;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (presenter != null) {
            presenter.start();
        }
        // The flag is cleared before loading, so the reload happens at most once per flagging.
        if (needsReload) {
            needsReload = false;
            if (presenter != null && pendingData != null) {
                presenter.loadData(pendingData);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // Nothing is drawn when the barrage is disabled, when it is paused or not the current
        // item, when the queue is empty, or when the offset tag is missing, not a Float, or not
        // positive.
        if (!barrageEnabled) {
            return;
        }
        if (isPaused()) {
            return;
        }
        if (displayQueue.isEmpty()) {
            return;
        }
        if (presenter == null) {
            return;
        }
        Object value = getTag(R.id.ad9);
        if (!(value instanceof Float)) {
            return;
        }
        Float offsetObj = (Float) value;
        // nothing to draw without a positive scroll offset
        if (offsetObj.floatValue() <= 0) {
            return;
        }
        float offset = offsetObj.floatValue();

        BarrageItem item;
        Iterator<BarrageItem> iterator = displayQueue.iterator();
        for (; iterator.hasNext(); ) {
            item = iterator.next();
            // Items with empty text are dropped from the queue for good.
            if (TextUtils.isEmpty(item.text)) {
                iterator.remove();
                continue;
            }
            RectF rect = rectPool.acquire();
            if (rect == null) {
                rect = new RectF();
            }

            // Items the presenter marks dirty at this offset are removed, so they are neither
            // drawn nor tappable afterwards.
            if (presenter.isDirty(offset, item)) {
                iterator.remove();
                continue;
            }

            try {
                canvas.save();

                // For example, left 500, width 120 and offset 300 give a rect spanning x 200 to
                // 320; y is not shifted.
                rect.set(item.left, item.top, item.left + item.width,
                        item.top + item.height);
                rect.offset(-1.0f * offset, 0);

                // set bg
                float radius = (rect.height() / 2.0f);
                if (OnlineItemType.SHORT_VIDEO == itemType) {
                    paint.setColor(BarrageColors.SHORT_VIDEO_BG_COLOR);
                } else {
                    paint.setColor(BarrageColors.DEFAULT_BG_COLOR);
                }

                // highlight bg
                if (item.highlighted) {
                    // The highlight colour overrides the colour chosen by item type.
                    paint.setColor(BarrageColors.HIGHLIGHT_BG_COLOR);
                }
                canvas.drawRoundRect(rect, radius, radius, paint);

                BoringLayout layout = item.layout;
                if (layout != null) {
                    // Centres the layout in the rect, then lifts it by 0.5dp. For example, a
                    // centre of (260, 30) and a 100x24 layout translate to (210, 18 minus 0.5dp).
                    canvas.translate(rect.centerX() - 1.0f * layout.getWidth() / 2,
                            rect.centerY() - (1.0f * layout.getHeight()) / 2
                                    - DensityUtils.dpToPx(0.5f));
                    layout.draw(canvas);
                }

            } finally {
                // restore canvas
                canvas.restore();
                // Restoring and releasing in finally keeps the canvas save count balanced even if
                // drawing throws.
                rectPool.release(rect);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width uses the given size for EXACTLY and AT_MOST, so wrap_content fills the available
        // width. Height under AT_MOST becomes the presenter's minimum height, even if the limit is
        // larger. UNSPECIFIED falls back to the view's minimum size.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        switch (widthMode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                break;
            default:
                widthSize = ViewCompat.getMinimumWidth(this);
                break;
        }

        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
                heightSize = presenter.getMinHeight();
                break;
            default:
                heightSize = ViewCompat.getMinimumHeight(this);
                break;
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (presenter != null) {
            // Size changes go to the presenter so it can lay items out for the new bounds.
            presenter.onViewSizeChanged(w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touches go through the gesture detector. Its return value decides whether the view
        // keeps receiving the rest of the gesture.
        return gestureDetector.onTouchEvent(event);
    }

    public void setOnBarrageItemClickListener(OnBarrageItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setPVEPage(PveStatsBuilder pvePage) {
        this.pvePage = pvePage;
    }

    public void setRouter(CommentRepository router) {
        // Replaces the router the presenter was constructed with.
        presenter.setRouter(router);
    }

    private void dispatchClick(MotionEvent event) {
        // Applies the same offset rules as onDraw. The first item in iteration order whose shifted
        // rect contains the tap wins.
        if (event == null || itemClickListener == null) {
            return;
        }
        Object value = getTag(R.id.ad9);
        if (!(value instanceof Float)) {
            return;
        }
        Float offsetObj = (Float) value;
        if (offsetObj.floatValue() <= 0) {
            return;
        }
        float offset = offsetObj.floatValue();
        float x = event.getX();
        float y = event.getY();

        BarrageItem item;
        for (Iterator<BarrageItem> iterator = displayQueue.iterator(); iterator.hasNext(); ) {
            item = iterator.next();
            if (presenter.isDirty(offset, item)) {
                iterator.remove();
                continue;
            }
            // The COMMENTS_COMING_SOON placeholder is never clickable, though it is still drawn.
            if ("COMMENTS_COMING_SOON".equals(item.tag)) {
                continue;
            }
            RectF rect = clickRectPool.acquire();
            if (rect == null) {
                rect = new RectF();
            }

            try {
                rect.set(item.left, item.top, item.left + item.width,
                        item.top + item.height);
                rect.offset(-1.0f * offset, 0);
                if (rect.contains(x, y)) {
                    this.itemClickListener.onItemClick(item);
                    // A successful tap turns the barrage off, which also pauses drawing when this
                    // is the current item.
                    setBarrageEnabled(false);
                    return;
                }
            } finally {
                clickRectPool.release(rect);
            }
        }
    }

    public void addBarrage(String dataSource, final BarrageItem barrage) {
        if (!(presenter.isCurrentItem())) {
            return;
        }
        // No invalidate happens here, so the new item appears on the next redraw.
        displayQueue.offer(barrage);
    }

    public void setBarrageEnabled(boolean enabled) {
        if (!(presenter.isCurrentItem())) {
            return;
        }
        barrageEnabled = enabled;

        if (enabled) {
            resume();
            // Re-enabling retries a failed first-page load of the current item.
            if (presenter.isRequestError()) {
                presenter.resetRequestError();
                // Retries using the presenter's last media id after clearing the error, so a
                // second failure can be flagged again.
                presenter.loadData(presenter.getLastMediaId());
            }
        } else {
            pause();
        }
        // postInvalidate allows this to be called from a non-UI thread.
        postInvalidate();
    }

    public boolean isPaused() {
        // A view that is not on the current item counts as paused whatever the flag says.
        return !(presenter.isCurrentItem()) || paused;
    }

    public interface OnBarrageItemClickListener {
        /**
         * 点击某个弹幕
         *
         * @param item 弹幕
         */
        void onItemClick(BarrageItem item);
    }
}
