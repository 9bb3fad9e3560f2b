/*
 * Fetches the EventViewModel scoped to the hosting DetailFeedListActivity, or returns null for any
 * other context, and repeated calls within one activity return the same instance.
 */
package com.talnero.minivideo.v2.widget

import android.content.Context

import androidx.lifecycle.ViewModelProvider

import com.talnero.minivideo.ui.DetailFeedListActivity
import com.talnero.minivideo.v2.vm.EventViewModel

import funu.ClickAction

internal class EventViewModelProvider(private val context: Context) :
    ClickAction<EventViewModel?> {
    override fun invoke(): EventViewModel? {
        return (context as? DetailFeedListActivity)?.let {
            ViewModelProvider(it)[EventViewModel::class.java]
        }
    }
}
