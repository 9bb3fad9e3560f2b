package com.talnero.profile.message.ui

import androidx.lifecycle.Observer
import com.talnero.core.lang.AppContext
import com.talnero.profile.message.entities.TaggedStrings
import funu.NetworkUtils

/**
 * Feeds header data from LiveData into the fragment's adapter, but only when it is non-null and
 * the network is connected; otherwise the current header is left unchanged.
 */
internal class HeaderDataObserver<T>(private val fragment: MessageCenterFragment) :
    Observer<TaggedStrings?> {
    override fun onChanged(data: TaggedStrings?) {
        if (data != null && NetworkUtils.isNetworkConnected(AppContext.getContext())) {
            fragment.adapter.setHeaderData(data)
        }
    }

}
