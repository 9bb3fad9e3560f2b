package com.talnero.minivideo.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** The "+1" icon's animation end: the icon is hidden again (ResetRunnable) once it has shown. */
final class ItemAnimEndListener extends AnimatorListenerAdapter {
    final FollowIconHelper owner;

    ItemAnimEndListener(FollowIconHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        FollowIconHelper.getAddIcon(owner).post(new ResetRunnable(this));
    }
}
