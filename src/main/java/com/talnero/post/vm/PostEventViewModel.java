/*
 * Carries post click events for like, comment and more through three LiveData channels, each
 * created lazily on first access. Views post to them and observers react.
 */
package com.talnero.post.vm;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talnero.post.bean.PostEntity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Triple;

public final class PostEventViewModel extends ViewModel {

    /**
     * Sets all three channels to null, which also creates any channel not yet accessed;
     * LiveData.setValue must run on the main thread.
     */
    public void resetLiveData() {
        getClickLike().setValue(null);
        getClickComment().setValue(null);
        getClickMore().setValue(null);
    }

    /**
     * The factory object builds the LiveData the first time getClickLike is called; the returned
     * value is cast unchecked to the declared type.
     */
    private final Lazy clickLike$delegate = LazyKt.lazy(PairLiveDataFactory.INSTANCE);

    public MutableLiveData<Pair<View, PostEntity>> getClickLike() {
        return (MutableLiveData) this.clickLike$delegate.getValue();
    }

    private final Lazy clickComment$delegate = LazyKt.lazy(TripleLiveDataFactory.INSTANCE);

    public MutableLiveData<Triple<View, PostEntity, Integer>> getClickComment() {
        return (MutableLiveData) this.clickComment$delegate.getValue();
    }

    private final Lazy clickMore$delegate = LazyKt.lazy(PostLiveDataFactory.INSTANCE);

    public MutableLiveData<PostEntity> getClickMore() {
        return (MutableLiveData) this.clickMore$delegate.getValue();
    }
}
