package com.lenovo.anyshare.activity;

import com.lenovo.anyshare.setting.SettingItem;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.HolderItemClickListener;

/**
 * A tapped row of the storage page goes to the page.
 */
class StorageManageItemClickListener implements HolderItemClickListener<SettingItem> {
    final StorageManageActivity activity;

    StorageManageItemClickListener(StorageManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHolderChildViewEvent(BaseRecyclerViewHolder<SettingItem> holder, int id) {
        this.activity.dealEvent(holder);
    }

    @Override
    public void onHolderChildItemEvent(BaseRecyclerViewHolder<SettingItem> holder, int childItemPosition, Object data, int id) {
    }
}
