/*
 * Builds a new MutableLiveData for CommentUiState on every invoke() call, with no starting value,
 * so observers receive nothing yet.
 */
package com.talnero.minivideo.v2.vm

import androidx.lifecycle.MutableLiveData

import com.talnero.minivideo.v2.data.CommentUiState

import funu.ClickAction

internal object ApiStateLiveDataFactory : ClickAction<MutableLiveData<CommentUiState>> {
    override fun invoke(): MutableLiveData<CommentUiState> {
        return MutableLiveData()
    }
}
