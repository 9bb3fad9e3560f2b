/*
 * Activity-scoped ViewModel that holds whether the barrage is switched on, as LiveData that
 * callers can observe and write.
 */
package com.talnero.minivideo.adapter.barrage.model;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.talnero.minivideo.helper.GuideHelper;

public class BarrageStateModel extends ViewModel {

    /**
     * Seeded once from GuideHelper when the model is created.
     */
    private final MutableLiveData<Boolean> isBarrageOpen = new MutableLiveData<>(GuideHelper.isBarrageEnabled());

    /**
     * Keyed on the activity, so every caller passing the same activity gets one shared instance.
     */
    public static BarrageStateModel get(FragmentActivity activity) {
        return new ViewModelProvider(activity).get(BarrageStateModel.class);
    }

    public MutableLiveData<Boolean> data() {
        return isBarrageOpen;
    }
}
