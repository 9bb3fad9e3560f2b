/*
 * Looks up the VideoDetailViewModel in the activity's ViewModel store, creating it on first use
 * and sharing it across that activity.
 */
package com.talnero.minivideo.v2.ui

import androidx.lifecycle.ViewModelProvider
import com.talnero.minivideo.v2.vm.VideoDetailViewModel
import funu.ClickAction

class DetailViewModelProvider(private val fragment: DetailFragment) : ClickAction<VideoDetailViewModel> {
    override fun invoke(): VideoDetailViewModel {
        return ViewModelProvider(fragment.requireActivity()).get(VideoDetailViewModel::class.java)
    }

}
