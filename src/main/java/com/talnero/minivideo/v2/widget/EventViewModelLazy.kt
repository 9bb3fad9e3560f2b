/*
 * Supplies the event view model on demand, scoped to the hosting activity so callers in one
 * activity share one instance.
 */
package com.talnero.minivideo.v2.widget

import android.content.Context

import androidx.lifecycle.ViewModelProvider

import com.talnero.minivideo.ui.DetailFeedListActivity
import com.talnero.minivideo.v2.vm.EventViewModel

import funu.ClickAction

internal class EventViewModelLazy(private val context: Context) : ClickAction<EventViewModel?> {

    override fun invoke(): EventViewModel? {
        // Any other context yields null, so callers must handle a missing model.
        return if (context is DetailFeedListActivity) {
            ViewModelProvider(context).get(EventViewModel::class.java)
        } else {
            null
        }
    }
}
