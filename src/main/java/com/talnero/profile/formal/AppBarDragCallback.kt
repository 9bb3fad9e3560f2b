/*
 * Allows dragging the app bar only while the owning fragment's mNestedScrollEnabled flag is true.
 */
package com.talnero.profile.formal

import com.google.android.material.appbar.AppBarLayout

class AppBarDragCallback(private val owner: AppBarDragInstaller) :
    AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean = owner.fragment.mNestedScrollEnabled
}
