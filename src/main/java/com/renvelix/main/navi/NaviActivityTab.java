/*
 * Bottom navigation tab view for the config-driven activity entry. It inflates its layout and
 * shows a looping Lottie or static icon. Depending on the bean's style type, it either shows a
 * title or adds a bottom margin to its content. openActivity launches the bean's action URL in a
 * full-screen hybrid page. The view's own selected flag decides whether its single icon view is
 * reported as the selected or the unselected icon. Setting a non-null bean also reports a show
 * event.
 */
package com.renvelix.main.navi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.talnero.core.utils.ui.DensityUtils;
import com.talnero.hybrid.HybridConfig;
import com.talnero.hybrid.HybridLauncher;

import funu.NaviTabBean;
import funu.StatsReporter;

import java.util.LinkedHashMap;

import video.watchit.R;

public class NaviActivityTab extends RelativeLayout implements NaviTab {

    private View contentView;
    private TextView titleView;
    private LottieAnimationView lottieIcon;
    private View dividerView;

    private NaviTabBean activityBean;

    public NaviActivityTab(Context context) {
        this(context, null);
    }

    public NaviActivityTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Clipping is turned off for both padding and children, so child views may draw beyond the
     * tab's padded bounds.
     */
    public NaviActivityTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipToPadding(false);
        setClipChildren(false);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.ot, this);
        // A one-dp bottom padding and weight-1 params let this tab share a horizontal LinearLayout
        // bar with its sibling tabs; the height comes from a dimension resource.
        setPadding(0, 0, 0, DensityUtils.dpToPx(1));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , getResources().getDimensionPixelOffset(R.dimen.zf));
        lp.weight = 1;
        lp.gravity = Gravity.CENTER;
        setLayoutParams(lp);
        contentView = findViewById(R.id.a05);
        lottieIcon = (LottieAnimationView) findViewById(R.id.a01);
        titleView = (TextView) findViewById(R.id.awr);
        // Once a composition is set, the Lottie animation restarts from its beginning and loops
        // without end.
        lottieIcon.setRepeatMode(ValueAnimator.RESTART);
        lottieIcon.setRepeatCount(ValueAnimator.INFINITE);
        dividerView = findViewById(R.id.p7);
    }

    /**
     * Does nothing without a bean or when its action is empty. Otherwise the action is opened as
     * the URL of a full-screen hybrid page with an empty title; the business type and orientation
     * values are passed through unchanged.
     */
    public void openActivity(){
        if(activityBean == null){
            return;
        }
        String activityUrl = activityBean.getAction();
        if(TextUtils.isEmpty(activityUrl)) return;
        HybridConfig.ActivityConfig activityConfig = new HybridConfig.ActivityConfig();
        activityConfig.setBusinessType(1);
        activityConfig.setTitle("");
        activityConfig.setUrl(activityUrl);
        activityConfig.setOrientation(-1);
        activityConfig.setFullScreen(true);
        HybridLauncher.start(getContext(), activityConfig);
    }

    public NaviTabBean getActivityBean() {
        return activityBean;
    }

    @Override
    public View getDivider() {
        return dividerView;
    }

    /**
     * There is only one icon view. It counts as the selected icon only while it is selected, which
     * follows the tab because ViewGroup.setSelected passes the flag to children.
     * getUnSelectIconView covers the opposite case, so exactly one of the two getters returns it.
     */
    @Override
    public ImageView getSelectIconView() {
        return lottieIcon.isSelected() ? lottieIcon : null;
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public ImageView getUnSelectIconView() {
        return lottieIcon.isSelected() ? null : lottieIcon;
    }

    @Override
    public Object getViewTag() {
        return getTag();
    }

    /**
     * The bean is stored even when null; a null bean skips the layout change and the show report,
     * and leaves openActivity inert.
     */
    public void setActivityBean(NaviTabBean bean) {
        this.activityBean = bean;
        if (bean != null) {
            int type = bean.getStyleType();
            // Style type 0 with a non-empty title shows that title. Every other case sets the
            // content's bottom margin instead: for example, type 0 with an empty title uses
            // R.dimen.lo, and type 1 uses R.dimen.m2.
            if(type == 0 && !TextUtils.isEmpty(bean.getActivityTitle())){
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(bean.getActivityTitle());
            }else{
                // The cast requires the content view's parent to give it margin-capable layout
                // params.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                lp.bottomMargin = getContext().getResources().getDimensionPixelSize(type == 0 ? R.dimen.lo : R.dimen.m2);
                contentView.setLayoutParams(lp);
            }

            // Every non-null bean reports one show event; the action is added as an extra only
            // when it is non-empty.
            LinkedHashMap<String, String> extras = new LinkedHashMap<>();

            if (bean != null && !TextUtils.isEmpty(bean.getAction())) {
                extras.put("action", bean.getAction());
            }
            StatsReporter.reportShow("/ShareHome/m_activity", "", extras);
        }
    }

    /**
     * A null composition is ignored and the current icon stays; a new one starts playing with the
     * looping set in initViews.
     */
    public void setIconResource(LottieComposition composition){
        if(composition != null){
            lottieIcon.setComposition(composition);
            lottieIcon.playAnimation();
        }
    }

    public void setIconResource(Drawable drawable){
        lottieIcon.setImageDrawable(drawable);
    }

    public void setIconResource(int resId){
        lottieIcon.setImageResource(resId);
    }

    @Override
    public void setUnselectedIconRes(int iconResId) {

    }

    @Override
    public void setDividerVisible(boolean visible) {
        
    }

    @Override
    public ImageView getSelectIconMask() {
        return null;
    }

    /**
     * The divider background is reset to the same drawable in both states, and only the title
     * color depends on selection. setSelected runs last so the icon view's flag, which the icon
     * getters read, matches the new state.
     */
    public void updateSelectedState(boolean isSelected) {
        if (dividerView != null) {
            ViewCompat.setBackground(dividerView, ContextCompat.getDrawable(getContext(), R.drawable.aje));
        }
        if (titleView != null) {
            int textColor = ContextCompat.getColor(getContext(), isSelected ? R.color.mx : R.color.my);
            titleView.setTextColor(textColor);
        }
        setSelected(isSelected);
    }
}
