package com.talnero.follow

import androidx.lifecycle.MutableLiveData

/**
 * @description lazy loading factory for has tags livedata
 */
internal object HasTagsLiveDataFactory : () -> MutableLiveData<Boolean> {
    /**
     * Each call returns a new, unset LiveData, so a lazy delegate creates it once per owner.
     */
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
