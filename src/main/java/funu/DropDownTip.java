package funu;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A list that drops down under its anchor view; the chosen entry is handed to the listener. The
 * entry marked selected shows in the accent colour.
 */
public class DropDownTip {
    private final View anchor;
    private final PopupWindow popup;

    public DropDownTip(Context context, View anchor, List<Item> items, Function1<Item, Unit> listener) {
        this.anchor = anchor;
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int padding = DensityUtils.dpToPx(12);
        for (Item item : items) {
            TextView row = new TextView(context);
            row.setText(item.getValue());
            row.setTextColor(item.isSelected() ? Color.parseColor("#FF4900") : Color.parseColor("#212121"));
            row.setPadding(padding * 2, padding, padding * 2, padding);
            row.setOnClickListener(v -> listener.invoke(item));
            list.addView(row);
        }
        popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
    }

    public void show() {
        popup.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }

    /** One entry: its value, and whether it is the current choice. */
    public static class Item {
        private final boolean selected;
        private final String value;

        public Item(boolean selected, String value) {
            this.selected = selected;
            this.value = value;
        }

        public boolean isSelected() {
            return selected;
        }

        public String getValue() {
            return value;
        }
    }
}
