/*
 * A ViewModel that holds a lazily created Boolean LiveData about tags, filled in by a coroutine.
 * checkHasTags launches CheckHasTagsCoroutine on the IO dispatcher in the model's viewModelScope,
 * passing it the scope, this model, the id and the type. The scope, and with it the launch, is
 * cancelled when the model is cleared.
 */
package com.talnero.follow;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class FollowViewModel extends ViewModel {
    /**
     * Built by HasTagsLiveDataFactory on the first call to getHasTagsLD.
     */
    private final Lazy hasTagsLdDelegate = LazyKt.lazy(HasTagsLiveDataFactory.INSTANCE);

    public final MutableLiveData<Boolean> getHasTagsLD() {
        return (MutableLiveData)this.hasTagsLdDelegate.getValue();
    }

    public final void checkHasTags(String id, String type) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new CheckHasTagsCoroutine(ViewModelKt.getViewModelScope(this), this, id, type));
    }
}
