/*
 * Each invoke() call returns a separate, empty MutableLiveData for AuthorListState, so holders
 * that share state must keep one result.
 */
package com.talnero.minivideo.v2.vm

import androidx.lifecycle.MutableLiveData

import com.talnero.minivideo.v2.data.AuthorListState

import funu.ClickAction

internal object ApiDataLiveDataFactory : ClickAction<MutableLiveData<AuthorListState>> {
    override fun invoke(): MutableLiveData<AuthorListState> {
        return MutableLiveData()
    }
}
