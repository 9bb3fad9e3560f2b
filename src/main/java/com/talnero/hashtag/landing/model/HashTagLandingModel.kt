/*
 * Holds the hashtag landing arguments and a scroll-to-top flag in one ViewModel. Both the header
 * and list presenters obtain it from the same activity, so they read the same values.
 */
package com.talnero.hashtag.landing.model

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class HashTagLandingModel : ViewModel() {
    var objectStoreKey: String? = null
    var tagId: String? = null
    var tagType: String? = null
    var langs: String? = null

    var portal: String? = null

    var pveCur: String? = null
    var referrer: String? = null
    /**
     * Starts as false. Callers observe or post to the returned LiveData rather than replacing it.
     */
    private val scrollToFirstPosition: MutableLiveData<Boolean> = MutableLiveData(false)

    fun scrollToFirstPosition(): MutableLiveData<Boolean> {
        return scrollToFirstPosition
    }

    companion object {
        /**
         * ViewModelProvider scoped to the activity returns the same instance to every fragment of
         * that activity, including across configuration changes.
         */
        fun obtain(activity: FragmentActivity): HashTagLandingModel {
            return ViewModelProvider(activity).get(HashTagLandingModel::class.java)
        }
    }
}
