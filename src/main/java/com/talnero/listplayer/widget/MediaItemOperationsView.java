/*
 * A LinearLayout of action controls whose child views are looked up by id once inflation finishes.
 * After that, setViewClickListener sends clicks from the like container, share button, action icon
 * and ad container to one shared listener. Subclasses can override the like resource and folder
 * getters to change what is shown.
 */
package com.talnero.listplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import video.watchit.R;

public class MediaItemOperationsView extends LinearLayout {

    private View likeContainer;
    protected ImageView likeIcon;
    private TextView likeCountText;
    private FrameLayout shareButton;
    private ImageView actionIcon;
    private TextView countText;
    private View adContainer;
    private ViewStub adStub;
    private float defaultScale = 1.0f;
    private float selectedScale = 1.0f;

    public MediaItemOperationsView(Context context) {
        this(context, null);
    }

    public MediaItemOperationsView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MediaItemOperationsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    protected String getLikeAnimFolder() {
        return VideoOperatesViewHelper.getLikeFolder();
    }

    protected int getLikeDefaultResId() {
        return R.drawable.a6l;
    }

    protected int getLikeSelectResId() {
        return R.drawable.a6n;
    }

    public FrameLayout getShareButton() {
        return shareButton;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookups happen here rather than in the constructor because the children exist only
        // once the layout has been inflated.
        likeContainer = findViewById(R.id.agr);
        shareButton = (FrameLayout) findViewById(R.id.agt);
        actionIcon = (ImageView) findViewById(R.id.agq);
        likeIcon = (ImageView) findViewById(R.id.aa9);
        likeCountText = (TextView) findViewById(R.id.aa8);
        countText = (TextView) findViewById(R.id.l3);

        // The container takes the clicks while the icon and the count text are made non-clickable,
        // so taps on them fall through to the container's listener.
        likeContainer.setClickable(true);
        likeIcon.setClickable(false);
        // The count text is optional in the layout; the other views found above are used without a
        // null check.
        if (likeCountText != null) {
            likeCountText.setClickable(false);
        }

        adContainer = findViewById(R.id.l5);
        adStub = (ViewStub) findViewById(R.id.a79);
    }


    /**
     * Call this only after onFinishInflate, since the fields it uses are null until then.
     */
    public void setViewClickListener(OnClickListener listener) {
        likeContainer.setOnClickListener(listener);
        shareButton.setOnClickListener(listener);
        actionIcon.setOnClickListener(listener);
        adContainer.setOnClickListener(listener);
    }
}
