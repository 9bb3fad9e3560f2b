/*
 * Turns touches on the holder's press layout into seeking. While the holder is full screen and
 * unlocked, a slide shifts a target from the play position captured at slide start and shows it on
 * the progress bar. Slide end then hands that target to the page listener as event 21001 and
 * reports a stats click. Taps toggle the control layer, and raw touches go out as events 21037,
 * 21036 or 21038.
 */
package com.talnero.minivideo.v2.ui.header;

import android.view.MotionEvent;
import android.view.View;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.minivideo.widget.PressLayout;

import funu.StatsReporter;

class SlideProgressListener extends PressLayout.PressCallback {
    final ImmersiveVideoHolder holder;
    /**
     * Play position captured at the first slide callback; zero means it has not been captured yet.
     */
    private long startProgress = 0;
    private long targetProgress = 0;

    SlideProgressListener(ImmersiveVideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSlide(int progress) {
        super.onSlide(progress);
        if (startProgress == 0) {
            startProgress = holder.playPosition;
        }
        if (holder.fullscreen && !holder.isLocked()) {
            holder.setSeeking(true);
            // Offset the start position by the slide percentage of the duration, clamped to the clip
            targetProgress = (long) (startProgress + holder.duration * progress / 100f);
            // Worked example: start 30000, duration 60000 and progress 80 give 78000, which is
            // clamped to 60000. A progress of -80 gives -18000, which is clamped to 0.
            targetProgress = Math.min(targetProgress, holder.duration);
            targetProgress = Math.max(0, targetProgress);
            if (holder.progressBar != null) {
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.updateProgress((int) targetProgress, (int) holder.duration, true);
            }
        }
        holder.updateLagViews(false);
    }

    @Override
    public void onSingleTap() {
        holder.toggleLayer();
        holder.updateLagViews(false);
    }

    @Override
    public void onSlideEnd() {
        super.onSlideEnd();
        if (holder.progressBar != null) {
            holder.progressBar.setVisibility(View.GONE);
        }
        if (holder.fullscreen && holder.getListener() != null && !holder.isLocked()) {
            holder.getListener().onHolderPageClickEvent(holder, holder.position,
                    targetProgress, 21001);
            // Slide stats carry the clip duration as an extra only when the holder has an item.
            ClickStatsBean stats = holder.buildContentStats("/progress/slide_rewind", true);
            if (holder.item != null) {
                stats.addExtra("duration", holder.duration + "");
            }
            StatsReporter.report(stats);
        }

        // Cleared so the next slide captures a fresh start position and the play ticks move the
        // bar again.
        startProgress = 0;
        holder.setSeeking(false);
    }

    @Override
    public void onTouch(MotionEvent ev, int action) {
        // These branches call getListener() without a null check, so a listener must be set
        // whenever the holder is full screen and unlocked.
        if (holder.fullscreen && !holder.isLocked()) {
            if (action == MotionEvent.ACTION_DOWN) {
                holder.getListener().onHolderPageClickEvent(holder, holder.position,
                        holder.getItemData(), 21037);
                // Down clears the detail layer's dragging flag and move sets it; other actions
                // leave the flag as it is.
                if (holder.detailLayer != null) {
                    holder.detailLayer.setDragging(false);
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                holder.getListener().onHolderPageClickEvent(holder, holder.position,
                        holder.getItemData(), 21036);
                if (holder.detailLayer != null) {
                    holder.detailLayer.setDragging(true);
                }
            } else {
                holder.getListener().onHolderPageClickEvent(holder, holder.position,
                        holder.getItemData(), 21038);
            }
        }
        holder.updateLagViews(false);
    }
}
