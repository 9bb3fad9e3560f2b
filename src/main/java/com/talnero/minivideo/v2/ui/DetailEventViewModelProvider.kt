/*
 * Returns the EventViewModel scoped to the fragment's activity, so fragments of that activity get
 * the same instance.
 */
package com.talnero.minivideo.v2.ui

import androidx.lifecycle.ViewModelProvider
import com.talnero.minivideo.v2.vm.EventViewModel
import funu.ClickAction

class DetailEventViewModelProvider(val fragment: DetailFragment) : ClickAction<EventViewModel> {
    override fun invoke(): EventViewModel {
        return ViewModelProvider(fragment.requireActivity()).get(EventViewModel::class.java)
    }
}
