package com.talnero.base.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nineoldandroids.animation.ObjectAnimator;
import com.talnero.core.utils.Utils;

import video.watchit.R;

/**
 * A vertical layout holding a header above the pulled view T. Pulling the content down from its
 * top scrolls this layout so the header shows. Past the refresh threshold the header switches to
 * release-to-refresh; letting go then holds the header at the threshold, spins the icon and calls
 * the refresh listener until {@link #onRefreshComplete()} scrolls it away.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /** A pull moves the content half as far as the finger. */
    static final float FRICTION = 2.0F;
    static final long SCROLL_DURATION = 200L;
    /** How long a refresh tip stays in view. */
    static final long TIP_DURATION = 1500L;

    public enum Mode {
        PULL_FROM_START,
        PULL_ACTION
    }

    public enum State {
        RESET,
        PULL_TO_REFRESH,
        RELEASE_TO_REFRESH,
        REFRESHING,
        RELEASE_TO_ACTION,
        ACTIONING
    }

    /** The outcome a refresh tip reports; each has the tip's background colour. */
    public enum RefreshTipState {
        COMPLETE(R.color.ptr_tip_complete);

        final int colorRes;

        RefreshTipState(int colorRes) {
            this.colorRes = colorRes;
        }
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshBase<?> refreshView);
    }

    public interface OnActionListener {
        void onAction(PullToRefreshBase<?> refreshView);
    }

    /** Told when a smooth scroll has reached its target. */
    public interface PullListener {
        void onSmoothScrollFinished();
    }

    public interface ScrollListener {
    }

    T refreshView;
    FrameLayout contentView;
    LoadingLayout loadingLayout;
    ObjectAnimator scrollBackAnimator;
    protected Mode currentMode;
    protected State currentState = State.RESET;
    /** The pull at which a release refreshes; the header is held this far down while refreshing. */
    protected int pullThreshold;
    /** The pull at which a release starts the action; also the farthest the content can be pulled. */
    protected int actionItemHeight;
    protected OnActionListener actionListener;
    /** The header's hints: to pull on, and that letting go opens the action. */
    protected String[] headerLabels;
    private OnRefreshListener refreshListener;
    private int touchSlop;
    private float initialMotionY;
    private float lastMotionY;
    private boolean isBeingDragged;
    private SmoothScrollRunnable smoothScrollRunnable;
    private final Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            smoothScrollTo(0, SCROLL_DURATION, 0L, new PullListener() {
                @Override
                public void onSmoothScrollFinished() {
                    loadingLayout.hideTip();
                }
            });
        }
    };

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentMode = getDefaultMode();
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        currentMode = mode;
        init(context, null);
    }

    protected abstract T createRefreshView(Context context, AttributeSet attrs);

    /** True when the content is at its top, so a downward drag pulls instead of scrolling it. */
    protected abstract boolean isReadyForPull();

    protected Mode getDefaultMode() {
        return Mode.PULL_FROM_START;
    }

    protected void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = PullHeaderLayout.loadingHeight;
        actionItemHeight = Utils.getScreenHeight(context) / 2;
        headerLabels = getResources().getStringArray(R.array.ptr_header_labels);

        refreshView = createRefreshView(context, attrs);
        contentView = new FrameLayout(context);
        contentView.addView(refreshView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        loadingLayout = createLoadingLayout(context, currentMode);
        loadingLayout.setTopHeight(actionItemHeight);
        // The header sits above the top edge; scrolling this layout up to minus a pull shows it.
        addView(loadingLayout, new LayoutParams(LayoutParams.MATCH_PARENT, actionItemHeight));
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setPadding(0, -actionItemHeight, 0, 0);
        // Shown only once the first layout has placed it out of sight.
        loadingLayout.setVisibility(View.INVISIBLE);
        post(new ShowLayoutRunnable(this));
    }

    protected LoadingLayout createLoadingLayout(Context context, Mode mode) {
        return new LoadingLayout(context, mode);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnActionListener(OnActionListener listener) {
        actionListener = listener;
    }

    /** The scrolling view that the pull wraps. */
    public T getRefreshableView() {
        return refreshView;
    }

    public boolean isRefreshing() {
        return currentState == State.REFRESHING;
    }

    /** The colour shown behind the header while the content is pulled. */
    public void setPullBackground(int color) {
        loadingLayout.setBackgroundColor(color);
    }

    /** Ends a refresh: the header scrolls away, then the icon is reset. */
    public void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    /**
     * Shows a short tip (such as how many new items a refresh brought) in the header's lower
     * strip for {@link #TIP_DURATION}, then scrolls it away.
     */
    public void showRefreshTip(String tip, RefreshTipState tipState) {
        if (isBeingDragged || currentState != State.RESET) {
            return;
        }
        removeCallbacks(hideTipRunnable);
        loadingLayout.showTip(tip, tipState);
        smoothScrollTo(-getResources().getDimensionPixelSize(R.dimen.ptr_tip_height), SCROLL_DURATION, 0L,
                new PullListener() {
                    @Override
                    public void onSmoothScrollFinished() {
                        postDelayed(hideTipRunnable, TIP_DURATION);
                    }
                });
    }

    /**
     * While an action covers the content, back brings the content back and refreshes it;
     * returns whether back was taken.
     */
    public boolean onBackPressed() {
        if (currentState != State.ACTIONING) {
            return false;
        }
        currentState = State.RESET;
        post(new ResetAnimationRunnable(this));
        return true;
    }

    /** The pull past which a release moves on from refreshing to the action. */
    protected int getItemDimensionForPullAction() {
        return pullThreshold;
    }

    /**
     * Moves the header between its pull states: a pull of at least scrollY is
     * release-to-refresh, a shorter one pull-to-refresh.
     */
    protected void updatePullState(int scrollY, int yOffset) {
        if (yOffset >= scrollY) {
            if (currentState == State.PULL_TO_REFRESH) {
                setState(State.RELEASE_TO_REFRESH);
            }
        } else if (currentState != State.PULL_TO_REFRESH) {
            setState(State.PULL_TO_REFRESH);
        }
    }

    /**
     * Hands the release to the action listener, covering the content; false when there is none.
     */
    protected boolean triggerAction() {
        if (actionListener == null) {
            return false;
        }
        setState(State.ACTIONING, true);
        actionListener.onAction(this);
        return true;
    }

    /** Told how far the content is pulled (a negative scroll), to prepare what the action shows. */
    protected void showAdOnScroll(int scrollY) {
    }

    protected void setState(State state) {
        setState(state, true);
    }

    /** Enters the state; doScroll moves the content to where the state shows it. */
    protected void setState(State state, boolean doScroll) {
        currentState = state;
        switch (state) {
            case RESET:
                isBeingDragged = false;
                smoothScrollTo(0, SCROLL_DURATION, 0L, new RefreshCompleteListener(this));
                break;
            case REFRESHING:
                loadingLayout.refreshing();
                if (doScroll) {
                    smoothScrollTo(-pullThreshold, SCROLL_DURATION, 0L, new PullListener() {
                        @Override
                        public void onSmoothScrollFinished() {
                            callRefreshListener();
                        }
                    });
                } else {
                    callRefreshListener();
                }
                break;
            case ACTIONING:
                if (doScroll) {
                    smoothScrollTo(-contentView.getHeight(), SCROLL_DURATION, 0L, null);
                }
                contentView.setAlpha(0F);
                break;
            default:
                break;
        }
    }

    /** Starts a refresh as a release past the threshold does. */
    void refresh() {
        setState(State.REFRESHING, true);
    }

    /** The last step of a refresh, once the header has scrolled away. */
    void finishRefresh() {
        loadingLayout.reset();
    }

    private void callRefreshListener() {
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private boolean isPullable() {
        return isEnabled() && (currentState == State.RESET || currentState == State.PULL_TO_REFRESH
                || currentState == State.RELEASE_TO_REFRESH || currentState == State.RELEASE_TO_ACTION);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            initialMotionY = lastMotionY = event.getY();
            isBeingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            startDragIfPulled(event.getY());
        }
        return isBeingDragged;
    }

    /** A move down by more than the touch slop, with the content at its top, starts a pull. */
    private void startDragIfPulled(float y) {
        if (isPullable() && isReadyForPull() && y - lastMotionY > touchSlop) {
            lastMotionY = y;
            isBeingDragged = true;
            if (smoothScrollRunnable != null) {
                smoothScrollRunnable.stop();
                smoothScrollRunnable = null;
            }
            removeCallbacks(hideTipRunnable);
            loadingLayout.hideTip();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isPullable() && isReadyForPull()) {
                    initialMotionY = lastMotionY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged) {
                    startDragIfPulled(event.getY());
                }
                if (isBeingDragged) {
                    lastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    onRelease();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void pullEvent() {
        int pull = Math.round(Math.max(lastMotionY - initialMotionY, 0F) / FRICTION);
        pull = Math.min(pull, actionItemHeight);
        setHeaderScroll(-pull);
        showAdOnScroll(-pull);
        if (pull != 0) {
            if (currentState == State.RESET) {
                setState(State.PULL_TO_REFRESH);
            }
            updatePullState(getItemDimensionForPullAction(), pull);
        }
    }

    private void onRelease() {
        switch (currentState) {
            case RELEASE_TO_REFRESH:
                setState(State.REFRESHING, true);
                break;
            case RELEASE_TO_ACTION:
                if (!triggerAction() && currentState != State.ACTIONING) {
                    setState(State.REFRESHING, true);
                }
                break;
            default:
                setState(State.RESET);
                break;
        }
    }

    void setHeaderScroll(int value) {
        scrollTo(0, value);
        loadingLayout.onPull(-value);
    }

    /**
     * Scrolls to newScrollValue over duration after delay, then tells the listener (at once when
     * already there).
     */
    final void smoothScrollTo(int newScrollValue, long duration, long delay, PullListener listener) {
        if (smoothScrollRunnable != null) {
            smoothScrollRunnable.stop();
        }
        int oldScrollValue = getScrollY();
        if (oldScrollValue == newScrollValue) {
            smoothScrollRunnable = null;
            if (listener != null) {
                listener.onSmoothScrollFinished();
            }
            return;
        }
        smoothScrollRunnable = new SmoothScrollRunnable(oldScrollValue, newScrollValue, duration, listener);
        if (delay > 0) {
            postDelayed(smoothScrollRunnable, delay);
        } else {
            post(smoothScrollRunnable);
        }
    }

    final class SmoothScrollRunnable implements Runnable {
        private final Interpolator interpolator = new DecelerateInterpolator();
        private final int scrollFrom;
        private final int scrollTo;
        private final long duration;
        private final PullListener listener;
        private boolean running = true;
        private long startTime = -1;

        SmoothScrollRunnable(int from, int to, long duration, PullListener listener) {
            scrollFrom = from;
            scrollTo = to;
            this.duration = duration;
            this.listener = listener;
        }

        @Override
        public void run() {
            if (!running) {
                return;
            }
            long now = AnimationUtils.currentAnimationTimeMillis();
            if (startTime == -1) {
                startTime = now;
            }
            float fraction = duration <= 0 ? 1F : Math.min(1F, (now - startTime) / (float) duration);
            int value = scrollFrom - Math.round((scrollFrom - scrollTo) * interpolator.getInterpolation(fraction));
            setHeaderScroll(value);
            if (fraction < 1F) {
                postOnAnimation(this);
            } else {
                running = false;
                if (listener != null) {
                    listener.onSmoothScrollFinished();
                }
            }
        }

        void stop() {
            running = false;
            removeCallbacks(this);
        }
    }
}
