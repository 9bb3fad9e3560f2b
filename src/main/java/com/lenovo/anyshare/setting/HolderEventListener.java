/*
 * Routes child-view events from settings list holders to UserSettingsHelper, together with the
 * owning UserSettingsActivity; child-item events are ignored.
 */
package com.lenovo.anyshare.setting;

import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.HolderItemClickListener;

class HolderEventListener implements HolderItemClickListener {

    final UserSettingsActivity activity;

    HolderEventListener(UserSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHolderChildViewEvent(BaseRecyclerViewHolder holder, int event) {
        UserSettingsHelper.onHolderEvent(activity, holder, event);
    }

    /**
     * Left empty, so position and data events from holders have no effect here.
     */
    @Override
    public void onHolderChildItemEvent(BaseRecyclerViewHolder holder, int position, Object data, int eventType) {
    }

}
