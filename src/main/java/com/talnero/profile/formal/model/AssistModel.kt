/*
 * Holds one LiveData of a subscription account inside a ViewModel. Callers get the instance
 * through get, so components that pass the same ViewModelStoreOwner share one model and observe
 * the same account updates.
 */
package com.talnero.profile.formal.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.talnero.entity.item.info.SZSubscriptionAccount

class AssistModel : ViewModel() {
    val accountUpdate = MutableLiveData<SZSubscriptionAccount>()

    companion object Factory {
        fun get(owner: ViewModelStoreOwner): AssistModel {
            return ViewModelProvider(owner).get(AssistModel::class.java)
        }
    }
}
