/*
 * Rx consumer that publishes mapped barrage items by storing the list in the presenter's
 * background data reference, replacing whatever that reference held before.
 */
package com.talnero.minivideo.adapter.barrage.presenter;

import com.talnero.minivideo.adapter.barrage.model.BarrageItem;

import funu.Consumer;

import java.util.List;

class DataConsumer implements Consumer<List<BarrageItem>> {

    final LandscapeBarragePresenter presenter;

    DataConsumer(LandscapeBarragePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<BarrageItem> dataList) throws Exception {
        presenter.mBackgroundDataReference.set(dataList);
    }
}
