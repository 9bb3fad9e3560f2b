package com.lenovo.anyshare.activity;

import com.lenovo.anyshare.setting.SettingItem;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.HolderItemClickListener;

/**
 * A tapped row of the data-use page goes to the page, which opens the choice dialog.
 */
class DataUseItemClickListener implements HolderItemClickListener<SettingItem> {
    final DataUseActivity activity;

    DataUseItemClickListener(DataUseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHolderChildViewEvent(BaseRecyclerViewHolder<SettingItem> holder, int id) {
        this.activity.dealEvent(holder, holder.getAdapterPosition());
    }

    @Override
    public void onHolderChildItemEvent(BaseRecyclerViewHolder<SettingItem> holder, int childItemPosition, Object data, int id) {
    }
}
