/*
 * Runnable handed to the parent's doExtraAction; running it performs the fragment's default
 * same-tab handling.
 */
package com.renvelix.main.home.subs;

class SameTabSelectedRunnable implements Runnable {
    final NestedSubscriptionFragment fragment;

    SameTabSelectedRunnable(NestedSubscriptionFragment nestedSubscriptionFragment) {
        this.fragment = nestedSubscriptionFragment;
    }

    @Override
    public void run() {
        this.fragment.invokeSuperOnSameTabSelected();
    }
}
