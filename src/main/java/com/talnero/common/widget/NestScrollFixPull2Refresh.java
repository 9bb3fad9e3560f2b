/*
 * Pull-to-refresh RecyclerView whose pull readiness an optional callback can veto. With a callback
 * set, a pull is ready only when the callback and the parent's own check both agree. Without one,
 * the parent's check decides alone.
 */
package com.talnero.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.talnero.base.widget.pulltorefresh.AdActionPullToRefreshRecyclerView;

public class NestScrollFixPull2Refresh extends AdActionPullToRefreshRecyclerView {
    private Pull2RefreshAcceptable pull2RefreshCallback;

    /**
     * Of these three methods, this class calls only pull2RefreshAcceptable.
     */
    public interface Pull2RefreshAcceptable {
        void doExtraAction(Runnable runnable);

        boolean extraActionAcceptable();

        boolean pull2RefreshAcceptable();
    }

    public NestScrollFixPull2Refresh(Context context) {
        super(context);
    }

    public NestScrollFixPull2Refresh(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected boolean isReadyForPull() {
        Pull2RefreshAcceptable pull2RefreshCallback2 = this.pull2RefreshCallback;
        if (pull2RefreshCallback2 != null) {
            // The callback is asked first, and when it returns false the parent check is skipped
            // by short-circuit.
            return pull2RefreshCallback2.pull2RefreshAcceptable() && super.isReadyForPull();
        }
        return super.isReadyForPull();
    }

    /**
     * Passing null brings back the parent's readiness check alone.
     */
    public void setPull2RefreshAcceptable(Pull2RefreshAcceptable pull2RefreshCallback2) {
        this.pull2RefreshCallback = pull2RefreshCallback2;
    }
}
