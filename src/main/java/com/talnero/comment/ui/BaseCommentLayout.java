/*
 * A RelativeLayout that slides a comment panel (mContentView) up and down by translationY over a
 * video view, and resizes the video view to fill the space above the panel. Drags come either from
 * this view's own touch events or, as a NestedScrollingParent, from a scrolling child list. Both
 * paths move the panel through updateViewPosition. When a gesture ends, resetView either animates
 * the panel back to fully shown or calls the state listener. show and hide animate the offset to 0
 * or to mContentHeight. The other methods use mContentView without a null check, so it must be
 * assigned through initContentView, which is empty here, before any event arrives.
 */
package com.talnero.comment.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;

import com.talnero.core.Logger;
import com.talnero.core.utils.Utils;

public class BaseCommentLayout extends RelativeLayout implements NestedScrollingParent {
    public final String TAG = "BaseCommentLayout";

    /**
     * Receives onShow and onHide. It also receives updateUIState when a released drag does not
     * snap back, and in that branch no null check is made.
     */
    public StateChangeListener mOnStateChangeListener;
    protected View mContentView;
    protected View mVideoView;
    /**
     * Kept so that hide and the touch handler can tell whether a hide animation is running. A new
     * hide animator is not started while one is running.
     */
    ValueAnimator mHideAnimator;
    ValueAnimator mShowAnimator;

    /**
     * Touch values are in this view's coordinates. mContentViewStartY records the panel's offset
     * at ACTION_DOWN, so a drag moves the panel relative to where it began.
     */
    protected float mDownY;// 初次按下的y坐标值
    protected float mLastTouchY; // move滑动时的y值
    protected float mContentViewStartY;//拖动时，内容View初始位置

    /**
     * Set once in init. mMinDragDist is a third of this height.
     */
    protected int screenHeight = 0;// 屏幕高度
    /**
     * The screen height minus the 16:9 video height. It is also the offset that hide moves the
     * panel to.
     */
    protected int mContentHeight = 0;// 内容区域高度
    protected int mMinDragDist; // 最小响应下拉的距离
    /**
     * True only for a touch that started below the panel's current offset while no hide animation
     * was running. Only such touches can drag the panel.
     */
    protected boolean handleEvent = false; //用户主动

    private VelocityTracker mVelocityTracker; // 速度追踪者
    private float mTouchSlop; // 最小滑动距离
    private int mMinimumVelocity; // 最小速度
    private int mMiddleVelocity;
    private boolean mIsDragging; // 标记用户是否在拖动评论区域的尺寸
    private float mCurrentVelocityY;
    /**
     * The video height at full screen width with a 16:9 ratio. It is added to the panel offset to
     * size the video view.
     */
    protected int mVideoTargetHeight;//视频最整区域高度
    /**
     * Stays 0 until the first show call reads the video view's height, and it caps the video
     * view's height from then on.
     */
    protected int mMaxVideoHeight = 0;//视频最大高度

    public BaseCommentLayout(Context context) {
        super(context);
        init(context);
    }

    /**
     * Example for a 1080 × 1920 screen at density 3: the video target is 607, the content height
     * is 1313, the minimum drag is 640, and the velocity thresholds are 1200 and 2400 pixels per
     * second.
     */
    private void init(Context context) {
        screenHeight = Utils.getScreenHeight(context);
        mMinDragDist = screenHeight / 3;
        mVideoTargetHeight = (int) (Utils.getScreenWidth(context) / 16f * 9);
        mContentHeight = screenHeight - mVideoTargetHeight;

        initContentView(context);

        // 初始化最小滑动距离和速度阈值
        ViewConfiguration vc = ViewConfiguration.get(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        mTouchSlop = vc.getScaledTouchSlop();
        mMinimumVelocity = (int) (400 * dm.density);
        mMiddleVelocity = (int) (800 * dm.density);
    }

    protected void initContentView(Context context) {
    }

    /**
     * Nothing happens when the panel is already at offset 0. A true argument animates the panel
     * back to fully shown. A false one hands the decision to the state listener through
     * updateUIState.
     */
    private void resetView(boolean hide) {
        if (mContentView.getTranslationY() == 0) {
            return;
        }
        if (hide) {
            show();
        } else {
            mOnStateChangeListener.updateUIState();
        }
    }

    /**
     * Negative offsets are dropped, so the panel can never move above its resting position.
     * Example: at y = 300 with a target of 607, the video view is asked for a height of 907.
     */
    final void updateViewPosition(float y, String from) {
        if (y < 0) {
            return;
        }
        Logger.debug(TAG, "updateViewPosition: translationY = " + y + "， " + from);
        mContentView.setTranslationY(y);

        int videoViewParams = (int) (y + mVideoTargetHeight);
        // Once the sum reaches the cap, the height becomes -1, which is MATCH_PARENT. Before show
        // has set mMaxVideoHeight, the cap is 0, so every offset gives -1.
        if (videoViewParams >= mMaxVideoHeight) {
            videoViewParams = -1;
        }
        dispatchViewHeight(videoViewParams);
    }

    /**
     * Expects the video view to carry FrameLayout.LayoutParams. It only calls setLayoutParams when
     * the height actually changes, which avoids a layout request on every move.
     */
    protected void dispatchViewHeight(int videoViewParams) {
        if (mVideoView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
            if (layoutParams.height != videoViewParams) {
                layoutParams.height = videoViewParams;
                mVideoView.setLayoutParams(layoutParams);
            }
        }
    }

    public void hide(boolean needAnim) {
        Logger.debug(TAG, "hide###");
        if (needAnim) {
            // A call made while the hide animation is running is ignored, so a double tap does not
            // restart it from a partly moved offset.
            if (mHideAnimator == null || !mHideAnimator.isRunning()) {
                // The animation starts from the panel's current offset, truncated to an int, and
                // runs to mContentHeight over 200 ms.
                mHideAnimator = ValueAnimator.ofInt((int) mContentView.getTranslationY(), mContentHeight);
                mHideAnimator.setDuration(200);
                mHideAnimator.addListener(new HideAnimatorListener(this));
                mHideAnimator.addUpdateListener(new HideUpdateListener(this));
                mHideAnimator.start();
            }
        } else {
            // The immediate path notifies onHide before moving the panel, then posts
            // RemoveViewTask to the parent's queue. That task runs after this call returns, not
            // during it.
            if (mOnStateChangeListener != null) {
                mOnStateChangeListener.onHide();
            }

            updateViewPosition(mContentHeight, "hide");
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).post(new RemoveViewTask(this));
            }
        }
    }

    /**
     * Accepts every nested scroll on any axis. Parents are kept from intercepting until
     * onStopNestedScroll allows it again.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // 直接处理
        requestDisallowInterceptTouchEvent(true);

        return true;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        // Clears the fling velocity saved by an earlier gesture, so onStopNestedScroll only sees a
        // fling from this one.
        mCurrentVelocityY = 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // A negative dy with the list already at its top pulls the panel down by the whole amount,
        // and the panel consumes it. Example: offset 100 and dy -20 give offset 120.
        if (!target.canScrollVertically(-1) && dy < 0) {
            float curTranslationY = mContentView.getTranslationY();
            float newTranslationY = curTranslationY - dy;
            updateViewPosition(newTranslationY, "onNestedPreScroll-0");

            consumed[1] = dy;
        } else if (dy > 0) {
            if (mContentView.getTranslationY() > 0) {
                float curTranslationY = mContentView.getTranslationY();
                float newTranslationY = 0;
                // Scrolling up first takes up the panel offset. If the offset is smaller than dy,
                // the panel snaps to 0 and consumes only its offset, so the list gets the rest.
                if (curTranslationY > dy) {
                    newTranslationY = (curTranslationY - dy);
                    consumed[1] = dy;
                } else {
                    consumed[1] = (int) curTranslationY;
                }
                updateViewPosition(newTranslationY, "onNestedPreScroll-1");
            } else if (!target.canScrollVertically(1)) {
                consumed[1] = dy;
            }
        }
    }

    /**
     * Only stores the velocity for the decision made when the scroll stops. Returning false lets
     * the child fling as usual.
     */
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // 保存当前速度
        mCurrentVelocityY = velocityY;

        return false;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Never consumes a fling. Panel movement during a fling comes only from onNestedScroll.
        return false;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Downward scroll that the list could not use, because it reached its top, moves the panel
        // down. This is how a fling toward the top carries on into the panel.
        if (!target.canScrollVertically(-1) && dyUnconsumed < 0) { //如果dy 小于0, 表示在向下滑动
            float curTranslationY = mContentView.getTranslationY();
            float newTranslationY = (curTranslationY - dyUnconsumed);

            updateViewPosition(newTranslationY, "onNestedScroll");
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onStopNestedScroll(View target) {
        // 允许父容器进行事件拦截
        requestDisallowInterceptTouchEvent(false);
        // The panel snaps back when its offset is under a third of mContentHeight and the downward
        // fling speed (-velocityY) is below mMiddleVelocity. Example: content 1313 gives a limit
        // of about 437.7. Offset 200 with velocity -1000 against a limit of 2400 snaps back, while
        // offset 500 goes to updateUIState.
        resetView(mContentView.getTranslationY() < (mContentHeight / 3.f) && (-mCurrentVelocityY) < mMiddleVelocity);
    }

    /**
     * 处理触摸事件
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 初始化速度追踪者
                mVelocityTracker = VelocityTracker.obtain();
                if (mVelocityTracker != null) {
                    mVelocityTracker.addMovement(ev);
                }

                mDownY = ev.getY();
                mLastTouchY = mDownY;
                mContentViewStartY = mContentView.getTranslationY();
                // 请求父容器不拦截touch事件，让自己的OnTouchEvent来处理
                requestDisallowInterceptTouchEvent(true);

                // The drag is only owned when the touch lands below the panel's current offset and
                // no hide animation is running.
                if (mContentViewStartY < mDownY && !(mHideAnimator != null && mHideAnimator.isRunning())) {
                    handleEvent = true;
                } else {
                    handleEvent = false;
                }

                mIsDragging = false;

                break;
            // Until dragging starts, mLastTouchY still equals mDownY, so deltaY is the total
            // movement since the press. Only downward movement of at least the touch slop starts a
            // drag, so an upward move never starts one.
            case MotionEvent.ACTION_MOVE:
                Logger.debug(TAG, "###ACTION_MOVE###");

                // 获取滑动距离
                float deltaY = ev.getY() - mLastTouchY;
                // 如果没有开始拖动休息区域
                if (!mIsDragging) {
                    // 触发拖动条件：滑动距离大于最小滑动距离
                    mIsDragging = handleEvent && deltaY >= mTouchSlop;
                }

                // 如果已经开始拖动休息区域
                if (mIsDragging) {
                    // Once dragging, the offset is the start offset plus the total finger
                    // movement. Movement above the starting point gives a negative offset, which
                    // updateViewPosition ignores.
                    mLastTouchY = ev.getY();
                    updateViewPosition(mLastTouchY - mDownY + mContentViewStartY, "move");
                    if (mVelocityTracker != null) {
                        mVelocityTracker.addMovement(ev);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (handleEvent) {
                    if (mIsDragging) {
                        mLastTouchY = ev.getY();
                        mVelocityTracker.computeCurrentVelocity(1000);
                        float yVelocity = mVelocityTracker.getYVelocity();
                        // Snaps back when the finger moved less than mMinDragDist and the downward
                        // velocity is under mMinimumVelocity. Example: on a 1920 screen, a 300 px
                        // drag at 800 px/s against a 1200 limit snaps back, while a 700 px drag
                        // calls updateUIState.
                        resetView(Math.abs((int) ev.getY() - mDownY) < mMinDragDist && yVelocity < mMinimumVelocity);
                    }
                }
                // The tracker is recycled and cleared on both UP and CANCEL, so the next
                // ACTION_DOWN always obtains a new one.
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                handleEvent = false;
                break;

            case MotionEvent.ACTION_CANCEL:
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                handleEvent = false;

                break;
        }
        // Every event is consumed, so this view keeps receiving the rest of the gesture even when
        // handleEvent is false.
        return true;
    }

    public void setOnStateChangeListener(StateChangeListener onStateChangeListener) {
        mOnStateChangeListener = onStateChangeListener;
    }

    public void setVideoView(View view) {
        mVideoView = view;
    }

    public void show() {
        if (mShowAnimator == null || !mShowAnimator.isRunning()) {
            // The video view's height is read once, on the first show after it is set. That value
            // becomes the cap in updateViewPosition.
            if (mVideoView != null && mMaxVideoHeight == 0) {
                mMaxVideoHeight = mVideoView.getHeight();
            }

            // Animates from the current offset to 0 over 300 ms. onShow is called as soon as the
            // animation starts, not when it ends, and a call made while the show animation is
            // running does nothing.
            mShowAnimator = ValueAnimator.ofInt((int) mContentView.getTranslationY(), 0);
            mShowAnimator.setDuration(300);
            mShowAnimator.addListener(new ShowAnimatorListener(this));
            mShowAnimator.addUpdateListener(new ShowUpdateListener(this));
            mShowAnimator.start();
            if (mOnStateChangeListener != null) {
                mOnStateChangeListener.onShow();
            }
        }
    }

    /**
     * Within this class, only updateUIState, onShow and onHide are called. The remaining methods
     * are for implementers to serve other callers.
     */
    public interface StateChangeListener {
        void updateUIState();

        void onShow();

        void onHide();

        void navigateToAuthorPage();

        void onCommentFollowClick();

        void onPlayerErrorClick(boolean isError);
    }

    /**
     * Every constructor runs init, so the screen-based sizes and thresholds are computed the same
     * way whichever constructor inflates the view.
     */
    public BaseCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public BaseCommentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }
}
