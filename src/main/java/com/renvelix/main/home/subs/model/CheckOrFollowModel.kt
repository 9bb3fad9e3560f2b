/*
 * Shared selection state for account cards: update records each card and mirrors its checked flag
 * into a set of accounts, selectAll and unSelectAll rewrite that set from the recorded cards, and
 * getCheckedAuthorList returns it, first replacing it with the first 10 cards' accounts unless
 * either AuthorSelectConfig setting applies. One instance is cached in a companion AtomicReference
 * by getInstance and cleared in onCleared, so a later call binds to a new owner's model.
 */
package com.renvelix.main.home.subs.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.talnero.entity.item.info.SZSubscriptionAccount
import funu.AuthorSelectConfig
import java.util.concurrent.atomic.AtomicReference

class CheckOrFollowModel : ViewModel() {
    private val followCountUpdate = MutableLiveData<Int>(0)
    private val checkCountUpdate = MutableLiveData<Int>(0)

    fun followCountUpdate(): MutableLiveData<Int> = followCountUpdate

    fun checkCountUpdate(): MutableLiveData<Int> = checkCountUpdate

    /**
     * Clears the recorded cards and the checked set, while the two LiveData counters keep their
     * values.
     */
    fun reset() {
        total.clear()
        checkedAuthors.clear()
    }

    fun update(account: AccountCard) {
        // Once more than 10 cards are held, later cards are not added, but their checked state
        // still applies.
        // Card equality includes the checked flag, so the same account with a different check
        // state counts as a new card here.
        if (total.size <= 10 && !total.contains(account)) total.add(account)

        // Checked state is keyed by account, so cards for the same account share one entry.
        if (account.isChecked) checkedAuthors.add(account.account)
        else checkedAuthors.remove(account.account)
    }

    /**
     * Only recorded cards are selected, so accounts that update did not add stay out.
     */
    fun selectAll() {
        checkedAuthors.let {
            it.clear()
            it.addAll(total.map {
                it.account
            })
        }
    }

    fun unSelectAll() {
        checkedAuthors.let {
            it.clear()
        }
    }

    fun getCheckedAuthorList(): MutableSet<SZSubscriptionAccount> {
        // Unless either setting applies, the first 10 accounts count as checked
        if(!AuthorSelectConfig.isManualSelectEnabled() && !AuthorSelectConfig.isSelectionLocked()) {
            checkedAuthors
                .clear()
            checkedAuthors
                .addAll(total.take(10)
                    .map {
                        it.account
                    })
        }

        return checkedAuthors
    }

    /**
     * Returns the backing list itself, so a caller's changes alter what update and selectAll see.
     */
    val totalList: MutableList<AccountCard> get() = total

    private val total by lazy {
        mutableListOf<AccountCard>()
    }

    private val checkedAuthors by lazy {
        mutableSetOf<SZSubscriptionAccount>()
    }

    override fun onCleared() {
        super.onCleared()
        getModel().set(null)
    }

    companion object Factory {
        @get:JvmName("lazyModel")
        private val model by lazy {
            AtomicReference<CheckOrFollowModel>(null)
        }

        private fun getModel(): AtomicReference<CheckOrFollowModel> = model

        /**
         * With a null owner this only reads the cache and returns null until a model exists.
         */
        fun getInstance(owner: ViewModelStoreOwner?): CheckOrFollowModel? {
            if (getModel().get() == null && owner != null) getModel()
                .set(ViewModelProvider(owner).get(CheckOrFollowModel::class.java))
            return getModel().get()
        }
    }
}
