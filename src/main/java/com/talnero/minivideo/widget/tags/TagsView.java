/*
 * Draws labelled tags as rounded chips wrapped over rows, and reports each drawn and tapped item
 * to a listener. An adapter supplies the items and labels, and its change notifications reach
 * loadTags through AdapterObserver. Once the view has a size, loadTags builds an RxJava pipeline
 * that lays out the cells on an IO thread and hands the finished list to ResultConsumer on the
 * main thread. Within a load, placements share an array of filled row widths, and the helpers read
 * the package-private cells and lineCount fields. onDraw and handleTap then walk the same cell
 * list, one for painting and one for hit-testing.
 */
package com.talnero.minivideo.widget.tags;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.util.Pools;
import androidx.core.view.ViewCompat;

import com.talnero.core.lang.AppContext;

import funu.DisposableContainer;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.LinkedList;
import java.util.List;

import video.watchit.R;
import io.reactivex.schedulers.Schedulers;

public abstract class TagsView<T> extends View {

    /**
     * These defaults are read once, when the class loads, from the application-wide resources.
     * Every instance shares them until styled attributes override them in the constructor.
     */
    private static final int DEFAULT_PADDING_START = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.mm);
    private static final int DEFAULT_PADDING_END = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.mm);
    private static final int DEFAULT_PADDING_TOP = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.il);
    private static final int DEFAULT_PADDING_BOTTOM = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.il);
    private static final int DEFAULT_HORIZONTAL_SPACING = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.lb);
    private static final int DEFAULT_TEXT_SIZE = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.gu);
    private static final int DEFAULT_TEXT_COLOR = AppContext.getContext().getResources().getColor(R.color.ha);
    /**
     * Chip background colour, used unless the styled attributes give another.
     */
    private static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#2EFFC800");
    private static final int DEFAULT_VERTICAL_SPACING = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.mm);
    private static final int DEFAULT_CORNER_RADIUS = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.k1);

    /**
     * Package-private so that AdapterObserver can read it. It stays null until setAdapter is
     * called.
     */
    TagsAdapter<T> adapter;

    private OnItemEventListener<T> itemEventListener;

    private int width;
    private int height;
    /**
     * Set when a load was asked for before the view had a positive size. onSizeChanged clears it
     * when it triggers that load itself.
     */
    private boolean pendingUpdate = false;
    private float paddingStart = DEFAULT_PADDING_START;
    private float paddingEnd = DEFAULT_PADDING_END;
    private float paddingTop = DEFAULT_PADDING_TOP;
    private float paddingBottom = DEFAULT_PADDING_BOTTOM;
    private int horizontalSpacing = DEFAULT_HORIZONTAL_SPACING;
    private int verticalSpacing = DEFAULT_VERTICAL_SPACING;

    private int cornerRadius = DEFAULT_CORNER_RADIUS;
    /**
     * Upper bound on rows. It sizes the widths array in loadTags, so a tag that fits on no row up
     * to this count is dropped.
     */
    private int maxLines = 1;
    /**
     * Height of one chip, measured in the constructor. onMeasure never reports a height below it.
     */
    private int lineHeight = 0;

    /**
     * The single observer this view places on its adapter. setAdapter removes all other observers
     * before registering it.
     */
    private final DataSetObserver adapterObserver = new AdapterObserver(this);

    /**
     * Number of rows holding at least one tag after the last load. ResultConsumer updates it and
     * getMinHeight reads it.
     */
    int lineCount = 1;

    /**
     * Holds at most one RectF. onDraw acquires and releases it for every cell, so a single
     * rectangle is reused.
     */
    private final Pools.Pool<RectF> rectPool;
    /**
     * Holds the subscription of the load in flight. Clearing it cancels that load.
     */
    private final DisposableContainer disposables;
    private final TextPaint textPaint;
    private final Paint backgroundPaint;
    /**
     * Cells of the last finished load, in display order. ResultConsumer replaces them only on the
     * main thread, and onDraw, handleTap and GestureListener read them.
     */
    final List<Cell<T>> cells;

    private final GestureDetector gestureDetector;

    public TagsView(Context context) {
        this(context, null);
    }

    /**
     * Height of the rows actually used, capped at maxLines. Each row is the font's
     * ascent-to-descent span plus vertical padding, with verticalSpacing between rows. For
     * example, two 40px rows with 8px spacing give 80 + 8 = 88, and adding 0.5 before rounding
     * yields 89.
     */
    private int getMinHeight() {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float lineHeight = fontMetrics.descent - fontMetrics.ascent + paddingTop + paddingBottom;
        int lines = lineCount > maxLines ? maxLines : lineCount;
        return Math.round(lines * lineHeight + (lines - 1) * verticalSpacing * 1.f + 0.5f);
    }

    public TagsAdapter<T> getAdapter() {
        return adapter;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a load still running, so its result doesn't reach a detached view.
        if (disposables.size() > 0) {
            disposables.clear();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (cells.isEmpty()) {
            return;
        }

        for (Cell<T> cell : cells) {

            // The pool holds one rectangle, so after the first cell this returns the one released
            // at the end of the previous pass. A new rectangle is made only when the pool is
            // empty.
            RectF rectF = rectPool.acquire();

            if (rectF == null) {
                rectF = new RectF();
            }

            try {
                canvas.save();
                rectF.set(cell.left, cell.top, cell.left + cell.width, cell.top + cell.height);
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, backgroundPaint);

                BoringLayout layout = cell.layout;

                if (layout != null) {
                    // Centres the text line horizontally in the chip and starts it paddingTop
                    // below the chip's top.
                    canvas.translate(rectF.centerX() - cell.layout.getLineWidth(0) / 2.f,
                            rectF.top + paddingTop);
                    layout.draw(canvas);
                }

                // Reports each drawn cell with its index among the kept cells.
                if (itemEventListener != null) {
                    itemEventListener.onItemDraw(cell.item, cell.index);
                }
            } finally {
                // Restoring in finally undoes the translate and returns the rectangle to the pool
                // even if the listener throws.
                canvas.restore();
                rectPool.release(rectF);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Width is never derived from the tags, because layoutCell needs it as input. An
        // unspecified width falls back to the view's minimum width.
        if (widthMode != MeasureSpec.AT_MOST && widthMode != MeasureSpec.EXACTLY) {
            widthSize = ViewCompat.getMinimumWidth(this);
        }
        // With AT_MOST, the height is the row-based minimum whatever the bound, so it follows
        // lineCount. UNSPECIFIED uses the minimum height, and EXACTLY keeps the given size.
        if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = getMinHeight();
        } else if(heightMode != MeasureSpec.EXACTLY) {
            heightSize = ViewCompat.getMinimumHeight(this);
        }

        // Guarantees at least one chip's height. For example, an exact height of 0 becomes
        // lineHeight.
        heightSize = heightSize < lineHeight ? lineHeight : heightSize;

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cell positions depend on the width, so a real size change reloads through the adapter's
        // observers. This also runs a load deferred by setAdapter or loadTags while the size was
        // zero.
        if (width != w || height != h) {
            width = w;
            height = h;
            if (width > 0 && height > 0 && adapter != null) {
                if (pendingUpdate) {
                    pendingUpdate = false;
                }
                adapter.notifyChanged();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns whatever the detector returns. GestureListener.onDown makes that false for an
        // empty view, so the rest of that gesture is not delivered here.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Both branches make this view the adapter's only observer. With a known size the load starts
     * at once; otherwise it waits for onSizeChanged. The adapter must not be null here.
     */
    public void setAdapter(TagsAdapter<T> adapter) {
        if (width > 0 && height > 0) {
            this.adapter = adapter;
            this.adapter.unregisterObservers();
            this.adapter.registerObserver(adapterObserver);
            this.adapter.notifyChanged();
        } else {
            this.adapter = adapter;
            this.adapter.unregisterObservers();
            this.adapter.registerObserver(adapterObserver);
            pendingUpdate = true;
        }
    }

    public void setOnItemEventListener(OnItemEventListener<T> listener) {
        itemEventListener = listener;
    }

    public TagsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the optional styled attributes into the paddings, spacings, colours, corner radius and
     * maxLines, falling back to the defaults for any that are absent. It then builds the paints,
     * the cell list, the one-slot rectangle pool and the gesture detector.
     */
    public TagsView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        int textSize = DEFAULT_TEXT_SIZE;
        int textColor = DEFAULT_TEXT_COLOR;
        int cc = DEFAULT_BACKGROUND_COLOR;

        if (attrs != null) {
            // The integer indices are positions in this styleable. The array is recycled once it
            // has been read.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.renvelix.R.styleable.BaseTagsView);
            textSize = typedArray.getDimensionPixelSize(10, DEFAULT_TEXT_SIZE);
            textColor = typedArray.getColor(9,
                    DEFAULT_TEXT_COLOR);
            paddingStart = typedArray.getDimensionPixelSize(2,
                    DEFAULT_PADDING_START);
            paddingEnd = typedArray.getDimensionPixelSize(1,
                    DEFAULT_PADDING_END);
            paddingTop = typedArray.getDimensionPixelSize(3,
                    DEFAULT_PADDING_TOP);
            paddingBottom = typedArray.getDimensionPixelSize(0,
                    DEFAULT_PADDING_BOTTOM);
            horizontalSpacing = typedArray.getDimensionPixelSize(6,
                    DEFAULT_HORIZONTAL_SPACING);
            verticalSpacing = typedArray.getDimensionPixelSize(7,
                    DEFAULT_VERTICAL_SPACING);
            cc = typedArray.getColor(5,
                    DEFAULT_BACKGROUND_COLOR);
            cornerRadius = typedArray.getDimensionPixelSize(4,
                    DEFAULT_CORNER_RADIUS);
            maxLines = typedArray.getInt(8, 1);

            typedArray.recycle();
        }

        textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.LEFT);
        Rect bounds = new Rect();
        // Measures a capital letter to get the text height that lineHeight starts from.
        textPaint.getTextBounds("A", 0, 1, bounds);
        // The vertical padding extends the rect, so lineHeight below is a whole tag's height.
        bounds.bottom += Math.round(paddingBottom + paddingTop + 0.5f);
        lineHeight = bounds.height();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(cc);

        cells = new LinkedList<>();
        disposables = new DisposableContainer();
        rectPool = new Pools.SimplePool<>(1);

        gestureDetector = new GestureDetector(context, new GestureListener(this));
    }

    /**
     * One laid-out tag: its text layout, its chip rectangle in view coordinates, its adapter item,
     * and its sequence number among the kept cells. A cell with a null layout marks a tag that
     * didn't fit.
     */
    static class Cell<T> {
        BoringLayout layout;
        float left;
        float top;
        float width;
        float height;
        T item;
        int index;
    }

    /**
     * Hit-tests the tap against each chip in order and reports only the first chip that contains
     * it. A tap between chips reports nothing.
     */
    void handleTap(MotionEvent event) {
        if (itemEventListener == null) {
            return;
        }

        float x = event.getX();
        float y = event.getY();

        RectF rectF = new RectF();
        for (Cell<T> cell : cells) {
            float left = cell.left;
            float top = cell.top;
            rectF.set(left, top, left + cell.width, top + cell.height);
            if (rectF.contains(x, y)) {
                itemEventListener.onItemClick(cell.item, cell.index);
                break;
            }
        }
    }

    void loadTags(TagsAdapter<T> adapter) {
        // Without a size no row width is known, so the load is only marked pending. onSizeChanged
        // notifies the adapter again later.
        if (width <= 0 || height <= 0) {
            pendingUpdate = true;
            return;
        }

        // An empty adapter clears the old cells, and drops a load still in flight.
        if (adapter.getCount() <= 0) {
            disposables.clear();
            cells.clear();
            invalidate();
            return;
        }

        // Cancels an older load so that its result can't later replace this load's cells.
        if (disposables.size() > 0) {
            disposables.clear();
        }

        // filled width of each line
        final float[] widths = new float[maxLines];

        // At subscription, items and labels are read on the IO thread, and pairs with a null item
        // or label are dropped. layoutCell then places each remaining pair in order, cells that
        // fit on no row are dropped, and the rest are collected with sequential indices and
        // published on the main thread. The order matters because each placement depends on the
        // widths left by the one before. widths is a fresh array for each load.
        Disposable disposable = Flowable.defer(new ItemsCallable(this, adapter))
                .subscribeOn(Schedulers.io())
                .filter(new PairFilter(this))
                .map(new EntryMapper(this, widths))
                .filter(new NonNullTagPredicate(this)) // filter null layout
                .collect(new EmptyListCallable(this), new IndexAssigner(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer(this, widths));

        disposables.add(disposable);
    }

    /**
     * Places one tag on the first row that still has room, trying rows in order, and records the
     * space it uses in widths. An empty row always accepts the tag; a chip wider than the view is
     * clamped to the view width. A used row accepts the tag if the row's filled width plus the
     * chip width still fits.
     */
    final Cell<T> layoutCell(Pair<T, CharSequence> entry, float[] widths) {

        CharSequence text = entry.second;
        Cell<T> cell = new Cell<>();
        cell.item = entry.first;
        cell.layout = createLayout(text);
        BoringLayout layout = cell.layout;
        cell.width = layout.getLineWidth(0) + paddingStart + paddingEnd;
        // Row i's top is i times this cell's height plus verticalSpacing.
        cell.height = cell.layout.getHeight() + paddingTop + paddingBottom;

        float left = 0f;
        float top = 0f;
        int line = -1;

        // For example, with a 300px view and 10px spacing, an 80px chip starts row 0 at left 0 and
        // fills it to 90. A 100px chip then goes to left 90 and fills the row to 200. A 120px chip
        // fails on row 0 (200 + 120 > 300) and moves to row 1 at left 0.
        for (int i = 0; i < widths.length; i++) {

            // line tracks the row being tried and is reset to -1 whenever that row is rejected. It
            // stays -1 only when every row was rejected.
            float width = widths[(line = i)];
            if (width <= 0) {
                // left is the row's filled width, which is 0 for an unused row.
                left = width;
                top = i * (cell.height + verticalSpacing);
                if (cell.width > this.width) {
                    cell.width = this.width;
                    widths[i] += cell.width;
                } else {
                    width = cell.width + horizontalSpacing;
                    width = width > this.width ? this.width : width;
                    widths[i] += width;
                }
                break;
            }

            // Spacing is left out of this fit test and only added after the chip, so a chip may
            // end flush with the right edge.
            if (width + cell.width <= this.width) {
                left = width;
                top = i * (cell.height + verticalSpacing);
                widths[i] += cell.width + horizontalSpacing;
                break;
            } else {
                line = -1;
                left = 0f;
                top = 0f;
            }
        }

        // The returned empty Cell has no layout, so NonNullTagPredicate removes it.
        if (line == -1) {
            return new Cell<>();
        } else {
            cell.left = left;
            cell.top = top;
            return cell;
        }
    }

    /**
     * Single line layout
     * */
    private BoringLayout createLayout(CharSequence text) {
        // Each layout gets its own copy of the paint. The layout is as wide as the measured label,
        // and text beyond the view width minus the horizontal padding is ellipsized at the end.
        TextPaint textPaint = new TextPaint(this.textPaint);
        int width = Math.round(this.width - paddingStart - paddingEnd + 0.5f);
        int labelWidth = Math.round(this.textPaint.measureText(text, 0, text.length()) + 0.5f);
        // The metrics come from the paint's font metrics. Their width comes from
        // Layout.getDesiredWidth, with 0.5 added before rounding.
        BoringLayout.Metrics metrics = new BoringLayout.Metrics();
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        metrics.ascent = fontMetricsInt.ascent;
        metrics.descent = fontMetricsInt.descent;
        metrics.top = fontMetricsInt.top;
        metrics.bottom = fontMetricsInt.bottom;
        metrics.width = Math.round(Layout.getDesiredWidth(text, textPaint) + 0.5f);
        BoringLayout layout = new BoringLayout(text, textPaint, labelWidth,
                Layout.Alignment.ALIGN_NORMAL, 1f, 1f, metrics, true, TextUtils.TruncateAt.END, width);
        return layout;
    }

    /**
     * Holds the item list and notifies registered observers when it changes; subclasses supply a
     * label for each position. TagsView registers itself through the private methods, which the
     * outer class can call because this class is nested in it.
     */
    public static abstract class TagsAdapter<T> {

        private final DataSetObservable observable;

        private List<T> items;

        public TagsAdapter() {
            observable = new DataSetObservable();
        }

        private void unregisterObservers() {
            observable.unregisterAll();
        }

        public void notifyChanged() {
            observable.notifyChanged();
        }

        /**
         * Replacing the list always notifies, which reloads any attached view.
         */
        public void setItems(List<T> items) {
            this.items = items;
            notifyChanged();
        }

        /**
         * A null list counts as empty, and loadTags handles an empty adapter by clearing the
         * cells.
         */
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        public abstract CharSequence getLabel(int position);

        private void registerObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        /**
         * Returns null when there is no list or the index is past its end. PairFilter then drops
         * that entry.
         */
        public T getItem(int index) {
            if (items != null && items.size() > index) {
                return items.get(index);
            }
            return null;
        }
    }

    /**
     * onItemDraw runs for each cell on every draw, and onItemClick runs for the chip hit by a
     * single tap. The index is the cell's position among the kept cells, which differs from the
     * adapter position when entries were dropped.
     */
    public interface OnItemEventListener<T> {
        void onItemDraw(T item, int index);
        void onItemClick(T item, int index);
    }
}
