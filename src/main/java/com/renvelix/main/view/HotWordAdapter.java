/*
 * Adapter that turns hot words into single-line grey TextViews for the bar's switcher and makes
 * the whole bar clickable for the word being bound. replaceItems always stores the new list but
 * notifies only when the ids change. Clicks are sent back to ActionBarView.onHotWordClicked.
 */
package com.renvelix.main.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.talnero.UiExtensionsKt;
import com.talnero.core.utils.ui.ClickUtils;

import funu.SearchRecTypes;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import video.watchit.R;

/** 搜索条热词轮播图adapter */
class HotWordAdapter extends SwitcherAdapter<SearchRecTypes> {

    final ActionBarView actionBar;
    final CustomViewSwitcher switcher;

    HotWordAdapter(ActionBarView actionBar, List<SearchRecTypes> items, CustomViewSwitcher vs) {
        super(items);
        this.actionBar = actionBar;
        this.switcher = vs;
    }

    @Override
    public void replaceItems(List<? extends SearchRecTypes> items) {
        // skip calling notifyDataChanged() when the item ids are unchanged,
        // to keep the switcher still
        List<SearchRecTypes> oldItems = getItems();
        // Lists of different sizes, or a null list, count as changed. Ids are compared as sets, so
        // order and duplicates are ignored: old [a, b] and new [b, a] store the new order without
        // notifying.
        boolean dataChanged = true;
        if (oldItems != null && items != null && oldItems.size() == items.size()) {
            Set<String> ids1 = new HashSet<>();
            Set<String> ids2 = new HashSet<>();
            for (int i = 0; i < oldItems.size(); i++) {
                ids1.add(oldItems.get(i).getId());
                ids2.add(items.get(i).getId());
            }
            dataChanged = !ids1.equals(ids2);
        }

        setItems(items);
        if (dataChanged) {
            notifyDataChanged();
        }
    }

    @Override
    public View makeView(int position) {
        TextView textView = new TextView(actionBar.getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiExtensionsKt.getDimenPixelSize(R.dimen.np));
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    @Override
    public void bindView(int position, SearchRecTypes item, View view) {
        TextView textView = (TextView) view;
        textView.setText(item.getText());
        // The listener is set on the whole bar, so each bind replaces it and a tap acts on the
        // word bound most recently.
        actionBar.setOnClickListener(
                v -> {
                    // Taps made during a switch animation, or within 500 ms of the last accepted
                    // tap, are ignored.
                    if (switcher.isAnimating()) {
                        return;
                    }
                    if (ClickUtils.isFastClick(actionBar, 500)) {
                        return;
                    }
                    String id = item.getId();
                    actionBar.onHotWordClicked(
                            actionBar.requestId.equalsIgnoreCase(id) ? null : item.getText(), item.getActionType(), item.getActionValue());
                }
        );
    }
}
