/*
 * Renders one grid cell: a square thumbnail, a duration label shown only for videos, and a check
 * overlay. bindModel loads the thumbnail, the duration, the click handlers and the check state in
 * that order. updateModel, used for partial rebinds, refreshes only the check state. mCover and
 * mCheckView are package-visible so that the click listeners can change them in place without a
 * rebind. mIsEditable and mOpListener come from BaseLocalHolder and are set by the adapter before
 * each bind.
 */
package com.talnero.feedback.inner.content;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.anyshare.main.media.holder.BaseLocalHolder;
import com.lenovo.anyshare.widget.RectFrameLayout;
import com.talnero.base.util.ContentImageLoader;
import com.talnero.content.base.ContentItem;
import com.talnero.content.base.JsonContent;
import com.talnero.content.item.VideoContent;
import com.talnero.core.lang.ContentType;
import com.talnero.core.utils.ui.CheckHelper;

import funu.ContentTypeIcons;
import funu.DurationFormatter;

import video.watchit.R;

public class ContentItemHolder extends BaseLocalHolder {

    private RectFrameLayout mRoot;
    protected ImageView mThumb;
    private TextView mDuration;
    View mCover;
    ImageView mCheckView;

    public ContentItemHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.id, parent, false));
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mRoot = view.findViewById(R.id.a9g);
        // A ratio of 1.0 keeps each cell square at any width the grid gives it.
        mRoot.setRatio(1.0f);
        mCheckView = view.findViewById(R.id.a1u);
        mThumb = view.findViewById(R.id.a23);
        mDuration = view.findViewById(R.id.a2i);
        mCover = view.findViewById(R.id.n1);
    }

    @Override
    public void bindModel(JsonContent content, int position) {
        super.bindModel(content, position);
        ContentItem item = (ContentItem) content;
        loadThumb(item);
        loadVideoDuration(item);
        loadListener(item);
        updateCheckView(item);
    }

    @Override
    public void updateModel(JsonContent content) {
        updateCheckView((ContentItem) content);
    }

    /**
     * There are three states. A checkable, checked item shows the cover in one color with the
     * check mark. A checkable, unchecked item hides both. A non-checkable item keeps the cover in
     * a second color and hides the check mark. Every branch sets mCheckView again, so the check
     * state, not mIsEditable, decides its final visibility.
     */
    private void updateCheckView(ContentItem item) {
        mCheckView.setVisibility(mIsEditable ? View.VISIBLE : View.GONE);
        if (CheckHelper.isCheckable(item)) {
            if (CheckHelper.isChecked(item)) {
                mCover.setVisibility(View.VISIBLE);
                mCover.setBackgroundColor(mCover.getResources().getColor(R.color.ij));
            } else {
                mCover.setVisibility(View.GONE);
            }
            mCheckView.setVisibility(CheckHelper.isChecked(item) ? View.VISIBLE : View.GONE);
        } else {
            mCover.setVisibility(View.VISIBLE);
            mCover.setBackgroundColor(mCover.getResources().getColor(R.color.ki));
            mCheckView.setVisibility(View.GONE);
        }
    }


    protected void loadThumb(ContentItem item) {
        // The photo icon is the fallback for every item, videos included.
        ContentImageLoader.loadContent(itemView.getContext(), item, mThumb, ContentTypeIcons.getIconRes(ContentType.PHOTO));
    }

    private void loadVideoDuration(ContentItem item) {
        if (item instanceof VideoContent) {
            mDuration.setText(DurationFormatter.formatDuration(((VideoContent) item).getDuration()));
            mDuration.setVisibility(View.VISIBLE);
        } else {
            mDuration.setVisibility(View.GONE);
        }
    }

    /**
     * New listeners capture the item on each bind, so a recycled holder acts on the item it
     * currently shows.
     */
    private void loadListener(ContentItem item) {
        mThumb.setOnClickListener(new ItemClickListener(this, item));
        mThumb.setOnLongClickListener(new ItemLongClickListener(this, item));
    }
}
