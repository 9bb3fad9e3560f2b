package com.renvelix.main.pc.about;

import android.view.View;

/**
 * A tapped row of the dialog's list: its "key = value" line, split at the separator, goes to the
 * dialog's item listener.
 */
class ItemViewClickListener implements View.OnClickListener {
    final CustomListCustomDialog.ListAdapter adapter;

    ItemViewClickListener(CustomListCustomDialog.ListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        CustomListCustomDialog dialog = adapter.dialog;
        if (dialog.mOnItemClickListener == null) {
            return;
        }
        String line = adapter.items.get((Integer) view.getTag());
        int at = line.indexOf(CustomListCustomDialog.CONFIG_SEPARATOR);
        if (at < 0) {
            dialog.mOnItemClickListener.onItemClick(view, line, "");
        } else {
            dialog.mOnItemClickListener.onItemClick(view, line.substring(0, at),
                    line.substring(at + CustomListCustomDialog.CONFIG_SEPARATOR.length()));
        }
    }
}
