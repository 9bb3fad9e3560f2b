package com.talnero.follow;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.X;

public final class FollowViewModel extends ViewModel {
    /**
     * The LiveData is created on the first getHasTagsLD call, not at construction.
     */
    private final Lazy hasTagsLdDelegate = LazyKt.lazy(HasTagsLiveDataInitializer.INSTANCE);

    public final MutableLiveData<Boolean> getHasTagsLD() {
        return (MutableLiveData)this.hasTagsLdDelegate.getValue();
    }

    public final void checkHasTags(String id, String type) {
        // Started in viewModelScope, so the work is cancelled when this ViewModel is cleared.
        kotlinx.coroutines.d.b(ViewModelKt.getViewModelScope(this), X.a(), null, new CheckHasTagsCoroutine(this, id, type, null), 2, null);
    }
}
