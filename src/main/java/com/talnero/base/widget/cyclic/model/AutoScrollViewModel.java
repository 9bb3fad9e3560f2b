/*
 * Keeps one boolean LiveData that starts true and follows the owner's lifecycle once get has
 * registered the model: resume sets it true, pause sets it false. Callers can also flip it with
 * active and inActive and observe it through data.
 */
package com.talnero.base.widget.cyclic.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class AutoScrollViewModel extends ViewModel implements LifecycleObserver {
    private final MutableLiveData<Boolean> mActive = new MutableLiveData<>();

    public AutoScrollViewModel() {
        mActive.setValue(true);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        active(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        inActive(false);
    }

    /**
     * The provider returns the instance held in the owner's ViewModelStore, so calls with the same
     * owner share one flag. Only owners that are also LifecycleOwners get the automatic resume and
     * pause updates.
     */
    public static AutoScrollViewModel get(ViewModelStoreOwner owner) {
        AutoScrollViewModel model = new ViewModelProvider(
                owner, new ViewModelProvider.NewInstanceFactory()
        ).get(AutoScrollViewModel.class);

        if (owner instanceof LifecycleOwner) {
            ((LifecycleOwner) owner).getLifecycle().addObserver(model);
        }
        return model;
    }

    /**
     * With postValue true the update is queued for the main thread and may be sent from any
     * thread; with false setValue applies it at once and must run on the main thread.
     */
    public void active(boolean postValue) {
        if (postValue) {
            mActive.postValue(true);
        } else {
            mActive.setValue(true);
        }
    }

    public void inActive(boolean postValue) {
        if (postValue) {
            mActive.postValue(false);
        } else {
            mActive.setValue(false);
        }
    }

    public MutableLiveData<Boolean> data() {
        return mActive;
    }
}
