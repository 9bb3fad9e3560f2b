/*
 * Card cover that inflates an image view and a play icon, then on bind picks a cover color and
 * URLs from an SZItem and hands them to StaggerAnimImageView. The portal and request manager are
 * set earlier by the holder and read at load time, so they must be in place before bind. Pausing
 * and hiding the play icon pass through to the child views.
 */
package com.talnero.video.stagger.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.talnero.content.item.online.OnlineItemUtils;
import com.talnero.entity.item.SZItem;

import video.watchit.R;

public class StaggeredCoverView extends FrameLayout {
    private StaggerAnimImageView coverImage;
    private String coverColor;
    private String portal;
    private View playIcon;
    private RequestManager requestManager;
    /**
     * Used when an item has no cover color, and also as the initial color.
     */
    protected String placeholderColor = "#eaeaea";

    public View getImageView() {
        return this.coverImage;
    }

    public StaggeredCoverView(Context context) {
        this(context, null);
    }

    public StaggeredCoverView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public StaggeredCoverView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        inflate(context, R.layout.xs, this);
        initViews();
    }

    private void initViews() {
        this.coverImage = (StaggerAnimImageView) findViewById(R.id.a3a);
        this.playIcon = findViewById(R.id.b24);
        this.coverColor = this.placeholderColor;
    }

    public void bind(SZItem item) {
        // A null item is ignored, so the previously bound cover and color stay.
        if (item != null) {
            String color = item.getCoverColor();
            if (TextUtils.isEmpty(color)) {
                color = this.placeholderColor;
            }
            // Stored before loading because setCoverImg reads coverColor as the placeholder.
            this.coverColor = color;
            setCoverImg(item);
        }
    }

    /** Sets the cover up for a card that isn't played in place, such as a live one: no play button. */
    public void initCover() {
        hidePlayIcon();
    }

    public void hidePlayIcon() {
        View view = this.playIcon;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void pauseCover() {
        pauseCoverImage();
    }

    public void pauseCoverImage() {
        StaggerAnimImageView staggerAnimImageView = this.coverImage;
        if (staggerAnimImageView != null) {
            staggerAnimImageView.pause();
        }
    }

    public void setPlayIconOnclickListener(View.OnClickListener onClickListener) {
        // A null listener is ignored, leaving any earlier listener attached.
        if (onClickListener != null) {
            this.playIcon.setOnClickListener(onClickListener);
        }
    }

    protected void setCoverImg(SZItem item) {
        String url;
        // The content item is cast to OnlineItemUtils. The poster URL wins, and the thumbnail is
        // used only when the poster is empty; for example, an empty poster, thumb "t.jpg" and an
        // empty anim URL lead to loadUrl with "t.jpg".
        String posterUrl = ((OnlineItemUtils) item.getContentItem()).getPosterUrl();
        if (TextUtils.isEmpty(posterUrl)) {
            url = item.getThumbUrl();
        } else {
            url = posterUrl;
        }
        String animUrl = item.getAnimUrl();
        // Loads when either URL exists; with only an animated URL, the static URL passed on is
        // empty. With neither URL, the image is cleared so a recycled view does not keep the old
        // cover.
        if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(animUrl)) {
            RequestManager manager = this.requestManager;
            // Falls back to a manager tied to the view's context when none was injected.
            if (manager == null) {
                manager = Glide.with(getContext());
            }
            if (TextUtils.isEmpty(animUrl)) {
                this.coverImage.loadUrl(manager, url, this.coverColor, item.getId(), this.portal);
            } else {
                this.coverImage.loadUrlWithAnim(manager, url, animUrl, this.coverColor, item.getId(), this.portal);
            }
        } else {
            this.coverImage.setImageBitmap(null);
        }
    }

    public void setRatio(float f) {
        this.coverImage.setWHRatio(f);
    }

    public void setPortal(String portal) {
        this.portal = portal;
    }

    public void setRequestManager(RequestManager requestManager) {
        this.requestManager = requestManager;
    }
}
