/*
 * Receives the list the presenter loads and replaces the activity adapter's rows with it. mAdapter
 * must exist by then, which holds because the activity builds its view before starting the
 * presenter.
 */
package com.talnero.notify.ongoing.manage.view;

import funu.NotifyDataCallback;
import funu.NotifyParams;

import java.util.List;

class DataLoadCallback implements NotifyDataCallback {

    final OngoingNotificationActivity activity;

    DataLoadCallback(OngoingNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataLoaded(List<NotifyParams> list) {
        activity.mAdapter.setData(list);
        activity.mAdapter.notifyDataSetChanged();
    }
}
