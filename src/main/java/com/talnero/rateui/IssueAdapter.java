package com.talnero.rateui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import funu.KeyValueItem;

import java.util.List;

import video.watchit.R;

/** The issues a low rating offers, each a chip that a tap selects or clears. */
class IssueAdapter extends BaseAdapter {
    private final Context context;
    private final List<KeyValueItem> items;

    IssueAdapter(Context context, List<KeyValueItem> items) {
        this.context = context;
        this.items = items;
    }

    List<KeyValueItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public KeyValueItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.pcclick_rate_issue, parent, false));
        final KeyValueItem item = getItem(position);
        view.setText(item.getValue());
        view.setSelected(item.isSelected());
        view.setOnClickListener(v -> {
            item.setSelected(!item.isSelected());
            v.setSelected(item.isSelected());
        });
        return view;
    }
}
