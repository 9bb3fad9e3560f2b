/*
 * Shows one photo in a grid cell with a thumbnail, a check icon and a cover for items that can't
 * be selected. bindModel loads the thumbnail, attaches the tap and long-press listeners for this
 * item, and draws the check state. updateModel redraws only the check state. Which action a tap or
 * long press triggers depends on the editable flag at the time of the event, which the adapter
 * sets before each bind.
 */
package com.lenovo.anyshare.main.media.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lenovo.anyshare.widget.RectFrameLayout;
import com.talnero.base.util.ContentImageLoader;
import com.talnero.content.base.ContentItem;
import com.talnero.content.base.JsonContent;
import com.talnero.core.lang.ContentType;
import com.talnero.core.utils.ui.SelectionUtils;

import funu.ContentTypeIcons;

import video.watchit.R;

public class PhotoItemHolder extends BaseLocalHolder {
    /**
     * Package-private so the photo click listeners can redraw the icon right after toggling.
     */
    ImageView mCheckView;
    private View mCover;
    private RectFrameLayout mRoot;
    protected ImageView mThumb;

    public PhotoItemHolder(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.o9, viewGroup, false));
    }

    private void loadListener(ContentItem contentItem) {
        this.mThumb.setOnClickListener(new PhotoItemClickListener(this, contentItem));
        // Both listeners are rebuilt on each bind, because a reused holder must act on the item it
        // now shows.
        this.mThumb.setOnLongClickListener(new PhotoItemLongClickListener(this, contentItem));
    }

    private void updateCheckView(ContentItem contentItem) {
        // The check icon is visible only in edit mode, but its drawable is still updated so it is
        // right when edit mode turns on.
        this.mCheckView.setVisibility(this.mIsEditable ? 0 : 8);
        // A selectable item hides the cover and shows its real checked state, while a
        // non-selectable one is covered and always drawn unchecked.
        if (SelectionUtils.isSelectable(contentItem)) {
            this.mCover.setVisibility(View.GONE);
            this.mCheckView.setImageResource(SelectionUtils.isChecked(contentItem) ? R.drawable.mx : R.drawable.mv);
            return;
        }
        this.mCover.setVisibility(View.VISIBLE);
        this.mCheckView.setImageResource(R.drawable.mv);
    }

    @Override
    public void bindModel(JsonContent jsonContent, int position) {
        super.bindModel(jsonContent, position);
        ContentItem contentItem = (ContentItem) jsonContent;
        loadThumb(contentItem);
        loadListener(contentItem);
        updateCheckView(contentItem);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        this.mRoot = (RectFrameLayout) view.findViewById(R.id.a9g);
        // Gives the root layout a ratio of 1.0 before any bind.
        this.mRoot.setRatio(1.0f);
        this.mCheckView = (ImageView) view.findViewById(R.id.a1u);
        this.mThumb = (ImageView) view.findViewById(R.id.a23);
        this.mCover = view.findViewById(R.id.n1);
    }

    protected void loadThumb(ContentItem contentItem) {
        // Uses the photo type icon as the fallback image.
        ContentImageLoader.loadContent(this.itemView.getContext(), contentItem, this.mThumb, ContentTypeIcons.getIconRes(ContentType.PHOTO));
    }

    @Override
    public void updateModel(JsonContent jsonContent) {
        updateCheckView((ContentItem) jsonContent);
    }
}
