/*
 * A settings row inflated from a layout holding a name label, a review marker, an avatar icon, a
 * content text and an extra icon. Initial text and visibility come from the AccountSetting styled
 * attributes read in the two-argument constructor. Later, setters swap in a Glide-loaded circular
 * avatar, content text, a gender drawable or the review marker's visibility. Only the two-argument
 * constructor inflates the layout and assigns the child views, so every getter and setter needs an
 * instance built through it.
 */
package com.talnero.login.setting.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import funu.AvatarHelper;

import video.watchit.R;

/**
 * 功能：公共条目样式
 */
public class AccountItemView extends LinearLayout {
    private boolean iconVisible;
    private boolean showReview;
    private int styleResourceId;
    private String defaultName;
    private String defaultContent;
    private boolean contentVisible;

    private TextView nameView;
    private TextView reviewView;
    private ImageView iconView;
    private TextView contentView;
    private ImageView extraIconView;

    public AccountItemView(Context context) {
        super(context);
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both return false.
     */
    public boolean isReviewShown() {
        return reviewView.getVisibility() == VISIBLE;
    }

    public String getItemContent() {
        return contentView.getText().toString();
    }

    public String getItemName() {
        return nameView.getText().toString();
    }

    /**
     * Takes a raw View visibility constant (VISIBLE, INVISIBLE or GONE), unlike
     * setShowReviewState, which only toggles between VISIBLE and GONE.
     */
    public void setAccountSettingReviewState(int visibility) {
        reviewView.setVisibility(visibility);
    }

    /**
     * Matching is case-sensitive: "male" or null clears every compound drawable. The padding is
     * applied whatever the branch.
     */
    public void setGenderDrawable(String gender) {
        if ("Male".equals(gender)) {
            contentView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.a5x), null, null, null);
        } else if ("Female".equals(gender)) {
            contentView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.up), null, null, null);
        } else {
            contentView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        contentView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.lo));
    }

    public void setShowReviewState(boolean state) {
        if (state) {
            reviewView.setVisibility(VISIBLE);
        } else {
            reviewView.setVisibility(GONE);
        }
    }

    public AccountItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AccountSetting);

        // The indexes are positions in R.styleable.AccountSetting: 0 style resource, 1 default
        // content, 2 content visibility, 3 icon visibility, 4 name, 5 review flag. Reordering that
        // declaration shifts these reads.
        iconVisible = array.getBoolean(3, false);
        showReview = array.getBoolean(5, false);
        defaultName = array.getString(4);
        defaultContent = array.getString(1);
        contentVisible = array.getBoolean(2, false);
        styleResourceId = array.getResourceId(0, 0);

        // The TypedArray is returned to the pool once every value is copied into fields; it must
        // not be read after this.
        array.recycle();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as the root attaches the layout to this LinearLayout and returns this view,
        // so the lookups below search the row itself.
        View root = inflater.inflate(R.layout.am, this);

        nameView = root.findViewById(R.id.azc);
        nameView.setText(defaultName);
        reviewView = root.findViewById(R.id.azd);
        iconView = root.findViewById(R.id.a2z);
        contentView = root.findViewById(R.id.b0e);
        extraIconView = root.findViewById(R.id.a2y);

        contentView.setText(defaultContent);

        if (contentVisible) {
            contentView.setVisibility(VISIBLE);
        } else {
            contentView.setVisibility(GONE);
        }
        // This branch sets contentView's visibility again whatever contentVisible chose. The final
        // state follows iconVisible alone: with the icon shown the content is GONE, and with the
        // icon hidden the content is VISIBLE.
        if (iconVisible) {
            iconView.setVisibility(VISIBLE);
            contentView.setVisibility(GONE);
        } else {
            iconView.setVisibility(GONE);
            contentView.setVisibility(VISIBLE);
        }
        // The marker is only forced GONE here; when showReview is true it keeps whatever
        // visibility the layout gives it.
        if (!showReview) {
            reviewView.setVisibility(GONE);
        }
    }

    /**
     * Null or empty arguments leave the current state alone: an empty URL never hides the icon,
     * and an empty content keeps the default text and color. The avatar combines CircleCrop with
     * AvatarHelper.DEFAULT_OPTION and fades in over the previous drawable.
     */
    public void setAvatarAndContent(String avatarUrl, String content) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            iconView.setVisibility(VISIBLE);
            CircleCrop transformation = new CircleCrop();
            RequestOptions options = new RequestOptions()
                    .transform(transformation)
                    .apply(AvatarHelper.DEFAULT_OPTION);
            Glide.with(getContext())
                    .load(avatarUrl)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(iconView);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
            contentView.setTextColor(ContextCompat.getColor(getContext(), R.color.e4));
        }
    }
}
