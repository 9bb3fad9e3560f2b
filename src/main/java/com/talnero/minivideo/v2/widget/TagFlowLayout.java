package com.talnero.minivideo.v2.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.talnero.core.utils.ui.ClickUtils;
import com.talnero.entity.item.Tag;
import com.talnero.widget.flowlayout.FlowLayout;
import com.talnero.widget.flowlayout.TagAdapter;
import com.talnero.widget.flowlayout.TagView;

/**
 * The tags under the detail page's video, in lines: one view a tag from its adapter, each tap and
 * each first showing of a tag handed to its listener. Folded, it shows its first line; its arrow
 * unfolds it to all lines.
 */
public class TagFlowLayout extends FlowLayout {
    /** A tag was tapped: as its view, data and position, which hands a Tag on as the tag. */
    public interface OnTagClickListener {
        default void onTagClick(Tag tag) {
        }

        default void onTagClick(View view, Object data, int position) {
            if (data instanceof Tag) {
                onTagClick((Tag) data);
            }
        }
    }

    /** A tag's frame was tapped, before the tag listener hears of it. */
    public interface OnItemClickListener {
        void onItemClick(TagView view, int position, TagFlowLayout parent);
    }

    /** A tag came on screen. */
    public interface OnTagShowListener {
        void onTagShow(Tag tag);
    }

    TagAdapter<Tag> adapter;
    OnTagClickListener onTagClickListener;
    OnItemClickListener onItemClickListener;
    private OnTagShowListener onTagShowListener;
    /** Asked for: all lines (true) or the first. */
    boolean expanded;
    /** 1 folded, 2 unfolded, 0 on the way. */
    int state = 1;
    int collapsedHeight;
    int expandedHeight;
    /** The fold arrow, turned 180 degrees when unfolded. */
    View arrowView;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter<Tag> getAdapter() {
        return adapter;
    }

    /** Shows the adapter's tags in place of the ones shown, each in its own TagView. */
    public void setAdapter(TagAdapter<Tag> adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(this, i, adapter.getItem(i));
            TagView tagView = new TagView(getContext());
            if (view.getLayoutParams() != null) {
                tagView.setLayoutParams(view.getLayoutParams());
            }
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            tagView.addView(view);
            tagView.setOnClickListener(new TagFlowItemClickListener(this, tagView, i));
            addView(tagView);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    /** Sets the listener and tells it of the tags shown now. */
    public void setOnTagShowListener(OnTagShowListener listener) {
        this.onTagShowListener = listener;
        if (listener != null && adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                listener.onTagShow(adapter.getItem(i));
            }
        }
    }

    /** Measures all lines and the first line once with no height limit, then as asked. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        expandedHeight = getMeasuredHeight();
        collapsedHeight = getPaddingTop() + getPaddingBottom();
        if (getChildCount() > 0) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getChildAt(0).getLayoutParams();
            collapsedHeight += getChildAt(0).getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** The tags that lie within the height shown. */
    int getShownViewCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child.getTop() < getHeight()) {
                count++;
            }
        }
        return count;
    }

    /** A tap on a tag's frame: the tag's listener hears of it once the press shows. */
    void handleTagClick(TagView tagView, int position) {
        tagView.deferClick(new TagFlowDeferredClick(this, position, tagView.getTagView(), adapter.getItem(position)));
    }

    /** Moves to the height that expanded asks for, animated or at once. */
    void updateLayout(boolean animate) {
        int target = expanded ? expandedHeight : collapsedHeight;
        if (!animate) {
            state = expanded ? 2 : 1;
            ClickUtils.setHeight(this, target);
            return;
        }
        state = 0;
        ValueAnimator animator = ValueAnimator.ofInt(getHeight(), target);
        animator.addUpdateListener(new TagFlowAnimatorUpdateListener(this));
        animator.addListener(new TagFlowAnimatorEndListener(this));
        animator.start();
    }

    /** Lays the tags out again for the folded height. */
    void resetLayout() {
        requestLayout();
    }
}
