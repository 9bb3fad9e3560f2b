/*
 * Error callback for a quick-comment request that reports the failure to the holder, along with
 * the time elapsed since the start stamp.
 */
package com.talnero.minivideo.v2.ui.header;

import android.os.SystemClock;

import funu.Consumer;

import java.util.concurrent.atomic.AtomicLong;

class QuickCommentErrorConsumer implements Consumer<Throwable> {
    final ImmersiveVideoHolder holder;
    final String actionName;
    final AtomicLong startTime;
    final boolean fromDetail;

    QuickCommentErrorConsumer(ImmersiveVideoHolder holder, String actionName, AtomicLong startTime, boolean fromDetail) {
        this.holder = holder;
        this.actionName = actionName;
        this.startTime = startTime;
        this.fromDetail = fromDetail;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // startTime is the AtomicLong that StartTimeConsumer stamps at subscription, so the
        // difference is the request's duration in milliseconds.
        holder.reportRequestResult(actionName, SystemClock.elapsedRealtime() - startTime.get(), throwable, fromDetail);
    }
}
