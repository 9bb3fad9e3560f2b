package com.talnero.base.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The feeds' pull-to-refresh list, in PULL_ACTION mode unless a mode is given.
 */
public class ActionPullToRefreshRecyclerView extends RecyclerPullBase<PullToRefreshRecyclerView> {

    public ActionPullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public ActionPullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionPullToRefreshRecyclerView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    protected Mode getDefaultMode() {
        return Mode.PULL_ACTION;
    }

    @Override
    protected PullToRefreshRecyclerView createRefreshView(Context context, AttributeSet attrs) {
        return new PullToRefreshRecyclerView(context);
    }
}
