/*
 * Makes the fragment's tab host VISIBLE when the observed value is true, and GONE when it is false
 * or null.
 */
package com.renvelix.main

import android.view.View
import androidx.lifecycle.Observer

internal class TabVisibilityObserver<T>(private val fragment: HomeTabsFragment) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        if (true == t) {
            fragment.mTabHost.visibility = View.VISIBLE
        } else {
            fragment.mTabHost.visibility = View.GONE
        }
    }
}
