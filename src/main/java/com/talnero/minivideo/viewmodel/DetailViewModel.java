/*
 * Holds two pieces of detail-screen state shared through a ViewModel: a boolean LiveData that
 * starts false, and an atomically swappable Bundle reference that starts null until some caller
 * sets it.
 */
package com.talnero.minivideo.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.concurrent.atomic.AtomicReference;

public final class DetailViewModel extends ViewModel {
    private final MutableLiveData<Boolean> lockData = new MutableLiveData<>(false);
    private final AtomicReference<Bundle> commentArgs = new AtomicReference<>(null);

    public final AtomicReference<Bundle> getCommentArgs() {
        return this.commentArgs;
    }

    public final MutableLiveData<Boolean> getLockData() {
        return this.lockData;
    }
}
