/*
 * ArrayAdapter that shows one title row per HelpItem. The layout id passed to the superclass is 0
 * because getView inflates its own row layout rather than relying on a default one.
 */
package com.lenovo.anyshare.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import funu.HelpItem;

import java.util.List;

import video.watchit.R;

public class HelpListAdapter extends ArrayAdapter<HelpItem> {
    private Context context;

    public HelpListAdapter(Context context, List<HelpItem> objects) {
        super(context, 0, objects);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder = null;
        // A new row is inflated and its title view cached in a ViewHolder tag; recycled rows reuse
        // that holder and skip the lookup.
        if(view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.k2, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView)view.findViewById(R.id.z9);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)view.getTag();
        }
        HelpItem item = getItem(position);
        viewHolder.title.setText(item.title);
        return view;
    }

    private static class ViewHolder {
        TextView title;
    }
}
