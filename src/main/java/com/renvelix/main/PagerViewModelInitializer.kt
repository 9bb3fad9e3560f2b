/*
 * Returns the PagerUIViewModel scoped to the fragment, so repeated invokes during its lifetime
 * yield the same instance.
 */
package com.renvelix.main

import androidx.lifecycle.ViewModelProvider
import com.talnero.minivideo.viewmodel.PagerUIViewModel
import funu.ClickAction

internal class PagerViewModelInitializer(private val fragment: HomeTabsFragment) : ClickAction<PagerUIViewModel> {
    override fun invoke() = ViewModelProvider(fragment).get(PagerUIViewModel::class.java)
}
