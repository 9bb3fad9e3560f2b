/*
 * Runnable the parent container runs through doExtraAction to apply the fragment's base
 * same-tab-selected handling.
 */
package com.renvelix.main.home.stagger.fragment;

class SameTabSelectTask implements Runnable {

    final HomeNestedStaggerFragment fragment;

    SameTabSelectTask(HomeNestedStaggerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onSameTabSelectedSuper();
    }
}
