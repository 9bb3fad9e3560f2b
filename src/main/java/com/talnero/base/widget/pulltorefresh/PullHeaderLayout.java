/*
 * A header view shown above the pulled content, holding four corner views and a swappable loading
 * icon whose size and position depend on the mode. setTopHeight must run before onPull, because it
 * sets the two thresholds that onPull uses, and both are 0 until then. Each onPull passes the pull
 * distance to the icon unless iconLocked is set. In PULL_ACTION mode it also moves the corner
 * views by their offsets, scaled by an eased ratio. resetIcon resets the icon and unlocks it.
 */
package com.talnero.base.widget.pulltorefresh;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.Utils;
import com.talnero.core.utils.ui.DensityUtils;

import funu.TaskExecutor;
import funu.ViewAnimCompat;

import video.watchit.R;

public class PullHeaderLayout extends FrameLayout {
	/**
	 * Read once at class load through AppContext, so that context must already exist when this
	 * class is first used.
	 */
	public static int loadingHeight = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.ha);
	/**
	 * These offsets are static, so all instances share them, and each constructor overwrites them
	 * in initDimens from its own context's resources.
	 */
	private static int leftViewOffsetX = 0;
	private static int leftViewOffsetY = 0;
	private static int rightViewOffsetX = 0;
	private static int rightViewOffsetY = 0;
	private static int bottomLeftOffsetX = 0;
	private static int bottomLeftOffsetY = 0;
	private static int bottomRightOffsetX = 0;
	private static int bottomRightOffsetY = 0;
	private View leftView;
	private View rightView ;
	private View bottomLeftView;
	private View bottomRightView;
	View loadingIconView;
	private int topHeight = 0;
	private int refreshDistance = 0;
	/**
	 * While true, onPull leaves the icon's rotation alone; resetIcon clears it.
	 */
	boolean iconLocked = false;
	private PullToRefreshBase.Mode mode;

	public PullHeaderLayout(Context context, PullToRefreshBase.Mode mode) {
		super(context);
		this.mode = mode;
		initViews(context);
	}
	
	private void initViews(Context context){
		inflate(context, R.layout.uw, this);
		leftView = findViewById(R.id.cz);
		rightView = findViewById(R.id.d1);
		bottomLeftView = findViewById(R.id.d2);
		bottomRightView = findViewById(R.id.d0);
		setLoadingIcon(new RotateLoadingView(getContext()));
		// The corner views show only in PULL_ACTION mode, which is also the only mode in which
		// onPull moves them.
		boolean isDefaultList =  mode == PullToRefreshBase.Mode.PULL_ACTION;
		leftView.setVisibility(isDefaultList ? View.VISIBLE : View.GONE);
		rightView.setVisibility(isDefaultList ? View.VISIBLE : View.GONE);
		bottomLeftView.setVisibility(isDefaultList ? View.VISIBLE : View.GONE);
		bottomRightView.setVisibility(isDefaultList ? View.VISIBLE : View.GONE);
		initDimens(context);
	}
	
	public void setLoadingIcon(LoadingIndicator icon){
		// Null, or any indicator that is not a View, is ignored and the current icon stays.
		if(icon == null || !(icon instanceof View)){
			return;
		}
		LayoutParams lp = null;
		// A replaced icon passes its layout params to the new one, so a swapped icon keeps its
		// size and position.
		if(loadingIconView != null){
			lp = (LayoutParams) loadingIconView.getLayoutParams();
			removeView(loadingIconView);
		}
		loadingIconView = (View) icon;
		if(lp != null){
			addView(loadingIconView, lp);
		} else {
			// The first icon is square and bottom-centered, with its size resource and bottom
			// margin chosen by mode: 36dp in PULL_ACTION and 25dp otherwise.
			boolean isActionIcon = mode == PullToRefreshBase.Mode.PULL_ACTION;
			int width = getContext().getResources().getDimensionPixelSize(isActionIcon ? R.dimen.l4 : R.dimen.kg);
			LayoutParams params = new LayoutParams(width, width);
			params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
			int margin;
			switch (mode) {
				case PULL_ACTION:
					margin = DensityUtils.dpToPx(36.0F);
					break;
				default:
					margin = DensityUtils.dpToPx(25.0F);
			}
			
			params.bottomMargin = margin;
			loadingIconView.setLayoutParams(params);
			addView(loadingIconView);
		}
	}

	public void setTopHeight(int height){
		// The argument only sets topHeight, at a third of its value, and refreshDistance is always
		// half the screen height; for example, height 600 gives topHeight 200.
		topHeight = height / 3;
		refreshDistance = Utils.getScreenHeight(getContext()) / 2;
	}

	private void initDimens(Context context) {
		Resources resources = context.getResources();
		leftViewOffsetX = resources.getDimensionPixelOffset(R.dimen.jd);
		leftViewOffsetY = resources.getDimensionPixelOffset(R.dimen.jp);
		rightViewOffsetX = resources.getDimensionPixelOffset(R.dimen.lb);
		rightViewOffsetY = resources.getDimensionPixelOffset(R.dimen.l5);
		bottomLeftOffsetX = resources.getDimensionPixelOffset(R.dimen.l0);
		bottomLeftOffsetY = resources.getDimensionPixelOffset(R.dimen.k_);
		bottomRightOffsetX = resources.getDimensionPixelOffset(R.dimen.ir);
		bottomRightOffsetY = resources.getDimensionPixelOffset(R.dimen.ir);
	}

	public void onPull(int dy) {
		if(!iconLocked && loadingIconView != null){
			((LoadingIndicator)loadingIconView).update(dy, refreshDistance);
		}
		if (mode == PullToRefreshBase.Mode.PULL_ACTION) {
		    float numerator = 0.0F;
		    // The ratio is 0 up to topHeight, 1 from refreshDistance on, and eased in between; for
		    // example, topHeight 100, refreshDistance 1000 and dy 550 give 450/900 = 0.5, which
		    // eases to 0.75.
		    if (dy <= topHeight) {
                               numerator = 0.0F;
            } else if (dy < refreshDistance) {
                numerator = dy - topHeight;
                float denominator = (refreshDistance - topHeight) * 1.0F;
                numerator = easeOutQuad(numerator / denominator);
            } else {
                numerator = 1.0F;
            }
			applyOffsets(numerator);
		}
	}

	/**
	 * Ratio 0 leaves every corner view at rest and ratio 1 applies the full offsets; every Y
	 * offset is negated, and so are the X offsets of the two bottom views.
	 */
	private void applyOffsets(float ratio){
	    	ViewAnimCompat.setTranslationXCompat(leftView,leftViewOffsetX * ratio);
		ViewAnimCompat.setTranslationYCompat(leftView,-leftViewOffsetY * ratio);
		ViewAnimCompat.setTranslationXCompat(rightView,rightViewOffsetX * ratio);
		ViewAnimCompat.setTranslationYCompat(rightView,-rightViewOffsetY * ratio);
		ViewAnimCompat.setTranslationXCompat(bottomLeftView, -bottomLeftOffsetX * ratio);
		ViewAnimCompat.setTranslationYCompat(bottomLeftView, -bottomLeftOffsetY * ratio);
		ViewAnimCompat.setTranslationXCompat(bottomRightView, -bottomRightOffsetX * ratio);
		ViewAnimCompat.setTranslationYCompat(bottomRightView, -bottomRightOffsetY * ratio);
	}

	public void resetIcon(){
		if (loadingIconView != null){
			((LoadingIndicator) loadingIconView).reset();
		}
		iconLocked = false;
	}

	/**
	 * Passes a ResetIconTask for this header to TaskExecutor rather than resetting the icon here.
	 */
	public void postResetAnimation(){
		TaskExecutor.execute(new ResetIconTask(this));
	}

    /**
     * Starts fast and finishes slowly: 0 maps to 0, 0.5 to 0.75 and 1 to 1.
     */
    public float easeOutQuad(float t)
    {
        return 1.0F - (1.0F - t) * (1.0F - t);
    }
}
