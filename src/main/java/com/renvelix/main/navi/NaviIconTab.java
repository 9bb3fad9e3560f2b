/*
 * Standard bottom navigation tab with two icon containers, one shown while selected and one
 * otherwise, and a title whose text and color follow the selection. bind or bindTab must run
 * first: it sets both titles, both icon images and the tint flag that updateSelectedState reads
 * later. setSelected swaps the visible container and restyles the title, while updateSelectedState
 * retints the icon drawables. A rotation animator on the selected icon is started and stopped
 * separately.
 */
package com.renvelix.main.navi;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.talnero.core.utils.ui.DensityUtils;

import video.watchit.R;

public class NaviIconTab extends RelativeLayout implements NaviTab {

    private View bgView;
    private TextView titleView;
    private ImageView selectedIcon;
    protected ImageView unselectedIcon;
    private View unselectedContainer, selectedContainer;

    protected View dividerView;

    /**
     * Spins the selected icon one full turn every 800 ms at linear speed, repeating without end.
     * It is created stopped and runs only between startAnimation and stopAnimation.
     */
    ObjectAnimator animator;

    // Default title.
    private String defaultTitle;
    // Title changes to this when selected.
    private String selectTitle;

    // Whether the selected icon is tinted and keeps its padding and background.
    private boolean showSelectedTint = true;

    public NaviIconTab(Context context) {
        this(context, null);
    }

    public NaviIconTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NaviIconTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipToPadding(false);
        setClipChildren(false);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.ow, this);
        // Sizing matches the activity tab: weight 1 in a horizontal bar, height from R.dimen.zf,
        // and one dp of bottom padding.
        setPadding(0, 0, 0, DensityUtils.dpToPx(1));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , getResources().getDimensionPixelOffset(R.dimen.zf));
        lp.weight = 1;
        lp.gravity = Gravity.CENTER;
        setLayoutParams(lp);
        unselectedContainer = findViewById(R.id.a0a);
        selectedContainer = findViewById(R.id.apw);
        titleView = (TextView) findViewById(R.id.awr);
        selectedIcon = (ImageView) findViewById(R.id.apu);
        unselectedIcon = (ImageView) findViewById(R.id.a01);
        dividerView = findViewById(R.id.ec);

        animator = ObjectAnimator.ofFloat(selectedIcon, "rotation", 0, 360);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());

        // getDivider returns bgView; dividerView is only shown or hidden through
        // setDividerVisible.
        bgView = findViewById(R.id.p7);
    }

    /**
     * @param title 标题
     * @param iconResId 未选中状态的icon
     * @param selectedResId 选中状态的icon
     */
    public void bindTab(String title, int iconResId, int selectedResId) {
        // This entry point always keeps tinting of the selected icon on.
        bind(title, iconResId, selectedResId, true);
    }

    /**
     * Cancels only when the animator is started or running, so calling this on an idle animator
     * does nothing.
     */
    public void stopAnimation(){
        if(animator != null){
            if(animator.isStarted() || animator.isRunning()){
                animator.cancel();
            }
        }
    }

    @Override
    public View getDivider() {
        return bgView;
    }

    @Override
    public ImageView getSelectIconView() {
        return selectedIcon;
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public ImageView getUnSelectIconView() {
        return unselectedIcon;
    }

    @Override
    public Object getViewTag() {
        return getTag();
    }

    public void setSelectTitle(String selectTitle){
        this.selectTitle = selectTitle;
    }

    /**
     * Besides the View flag, this swaps the visible icon container and restyles the title. The
     * text is rewritten only when the two titles differ, such as after setSelectTitle. bind sets
     * both titles to the same value, so a tab that was only bound keeps its text.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        selectedContainer.setVisibility(selected ? View.VISIBLE : View.GONE);
        unselectedContainer.setVisibility(selected ? View.GONE : View.VISIBLE);
        if(!TextUtils.equals(selectTitle, defaultTitle)) titleView.setText(selected ? selectTitle : defaultTitle);
        int textColor = ContextCompat.getColor(getContext(), selected ? R.color.mx : R.color.my);
        titleView.setTextColor(textColor);
    }

    @Override
    public void setUnselectedIconRes(int iconResId) {
        unselectedIcon.setImageResource(iconResId);
    }

    @Override
    public void setDividerVisible(boolean visible) {
        dividerView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public ImageView getSelectIconMask() {
        return null;
    }

    /**
     * Starts only when the animator is neither started nor running, so repeated calls do not
     * restart a spin that is already in progress.
     */
    public void startAnimation(){
        if(animator != null){
            if(!animator.isRunning() && !animator.isStarted()){
                animator.start();
            }
        }
    }

    /**
     * Retints the icon for the given state by reading drawables back from the views, so the images
     * from bind must already be in place. A selected tab with the tint flag off leaves its icon
     * untouched.
     */
    public void updateSelectedState(boolean isSelected) {
        if(titleView != null){
            int textColor = ContextCompat.getColor(getContext(), isSelected ? R.color.mx : R.color.my);
            titleView.setTextColor(textColor);
        }
        if(bgView != null){
            ViewCompat.setBackground(bgView, ContextCompat.getDrawable(getContext(), R.drawable.aje));
        }

        Drawable iconDrawable;
        Drawable bgDrawable;
        if (isSelected) {
            if (selectedIcon != null && showSelectedTint) {
                // Wrapping and then mutating gives this view its own drawable state, so the tint
                // does not spread to other users of the same resource.
                iconDrawable = DrawableCompat.wrap(selectedIcon.getDrawable());
                iconDrawable.mutate();
                DrawableCompat.setTint(iconDrawable, ContextCompat.getColor(getContext(), R.color.mv));
                selectedIcon.setImageDrawable(iconDrawable);
                // The icon's background, if there is one, gets a separate tint color from the icon
                // itself.
                bgDrawable = selectedIcon.getBackground();
                if (bgDrawable != null) {
                    bgDrawable = DrawableCompat.wrap(bgDrawable);
                    bgDrawable.mutate();
                    DrawableCompat.setTint(bgDrawable, ContextCompat.getColor(getContext(), R.color.cp));
                    ViewCompat.setBackground(selectedIcon, bgDrawable);
                }
            }
        } else {
            if (unselectedIcon != null) {
                iconDrawable = DrawableCompat.wrap(unselectedIcon.getDrawable());
                iconDrawable.mutate();
                DrawableCompat.setTint(iconDrawable, ContextCompat.getColor(getContext(), R.color.mw));
                unselectedIcon.setImageDrawable(iconDrawable);
            }
        }
    }

    /**
     * Sets both titles to the same text, so selection will not change the title until
     * setSelectTitle supplies a different one. With showSelectedTint false, the selected icon
     * loses its padding and background here, and updateSelectedState later skips tinting it.
     */
    public void bind(String title,
                        int iconResId,
                        int selectedResId,
                        boolean showSelectedTint) {
        this.selectTitle = title;
        this.defaultTitle = title;
        titleView.setText(title);
        unselectedIcon.setImageResource(iconResId);
        this.showSelectedTint = showSelectedTint;
        if (selectedIcon != null) {
            if (!showSelectedTint) {
                selectedIcon.setPadding(0, 0, 0, 0);
                ViewCompat.setBackground(selectedIcon, null);
            }
            selectedIcon.setImageResource(selectedResId);
        }
    }
}
