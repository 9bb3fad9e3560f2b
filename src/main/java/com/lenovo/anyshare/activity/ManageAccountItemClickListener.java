package com.lenovo.anyshare.activity;

import com.lenovo.anyshare.setting.SettingItem;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.HolderItemClickListener;

/**
 * A tapped row of the manage-account page goes to the page with its position.
 */
class ManageAccountItemClickListener implements HolderItemClickListener<SettingItem> {
    final ManageAccountActivity activity;

    ManageAccountItemClickListener(ManageAccountActivity activity) {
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
