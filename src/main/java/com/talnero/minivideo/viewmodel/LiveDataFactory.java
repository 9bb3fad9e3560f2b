package com.talnero.minivideo.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

/** Makes one of the pager model's LiveData values on its first use. */
class LiveDataFactory<T> implements Function0<MutableLiveData<T>> {
    @Override
    public MutableLiveData<T> invoke() {
        return new MutableLiveData<>();
    }
}
