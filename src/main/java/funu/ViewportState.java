/*
 * Adds resume-state flags to a min/max RangeState and exposes the count it inherits.
 */
package funu;

public final class ViewportState extends RangeState {
    private boolean initial = true;
    private boolean enabled = true;
    private boolean paused = false;
    private boolean visible = false;

    public ViewportState(int min, int max) {
        super(min, max);
    }

    public final void setResumed(boolean resumed) {
        // Any call ends the initial state; paused is the inverse of resumed.
        initial = false;
        paused = !resumed;
    }

    public final boolean isPaused() {
        return paused;
    }

    public final boolean isInitial() {
        return initial;
    }

    public final int getCount() {
        return count;
    }

}
