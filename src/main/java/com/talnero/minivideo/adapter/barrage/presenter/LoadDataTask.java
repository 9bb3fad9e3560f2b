/*
 * Runnable that calls the presenter's loadDataInternal with an argument captured at construction,
 * so the load can be scheduled to run later.
 */
package com.talnero.minivideo.adapter.barrage.presenter;

class LoadDataTask implements Runnable {

    final String data;

    final LandscapeBarragePresenter presenter;

    LoadDataTask(LandscapeBarragePresenter presenter, String data) {
        this.presenter = presenter;
        this.data = data;
    }

    @Override
    public void run() {
        presenter.loadDataInternal(data);
    }
}
