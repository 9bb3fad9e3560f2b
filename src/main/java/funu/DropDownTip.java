package funu;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A list that drops down under its anchor view; the chosen entry is handed to the listener. It
 * shows the entries in a {@link ListPopupTip} (the entry marked selected in the accent colour) for
 * the subscriptions page's presenter.
 */
public class DropDownTip {
    private final ListPopupTip tip;

    public DropDownTip(Context context, View anchor, List<Item> items, Function1<Item, Unit> listener) {
        List<ListPopupTip.OptionItem> options = new ArrayList<>();
        for (Item item : items) {
            options.add(new ListPopupTip.OptionItem(item.isSelected(), item.getValue()));
        }
        tip = new ListPopupTip((FragmentActivity) context, anchor, options,
                option -> listener.invoke(items.get(options.indexOf(option))));
    }

    public void show() {
        tip.show();
    }

    public boolean isShowing() {
        return tip.isShowing();
    }

    public void dismiss() {
        tip.dismiss();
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
