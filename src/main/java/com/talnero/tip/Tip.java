package com.talnero.tip;

import androidx.fragment.app.FragmentActivity;

/**
 * A tip that the {@link TipManager} queues per activity and shows one at a time.
 */
public interface Tip {
    /** Whether the tip still wants to be shown when its turn comes. */
    boolean shouldShow();

    void show();

    void dismiss();

    boolean isShowing();

    /** The activity whose queue holds the tip. */
    FragmentActivity getEnclosingActivity();

    /** Higher shows first. */
    int getPriority();

    /** Whether the tip may show while its activity's queue is frozen. */
    boolean isInFrozenWhiteList();

    /** Whether a newer tip of the same class may take its place. */
    boolean replaceable();
}
