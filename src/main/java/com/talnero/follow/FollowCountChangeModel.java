/*
 * Shares one Boolean LiveData, starting at false, among all callers that fetch this model from the
 * same ViewModelStoreOwner. get returns that owner's existing instance or creates one.
 */
package com.talnero.follow;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class FollowCountChangeModel extends ViewModel {
    private final MutableLiveData<Boolean> mLiveData = new MutableLiveData(false);

    public MutableLiveData<Boolean> data() {
        return this.mLiveData;
    }

    public static FollowCountChangeModel get(ViewModelStoreOwner owner) {
        return (new ViewModelProvider(owner)).get(FollowCountChangeModel.class);
    }
}
