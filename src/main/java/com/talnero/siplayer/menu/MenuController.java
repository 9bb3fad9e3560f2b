package com.talnero.siplayer.menu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The player's menu of choices (such as the video's qualities in the landscape player): one row an
 * option, with its icon where one is given, the chosen option marked. A tap closes the menu, marks
 * the option and tells the listener its index.
 */
public class MenuController extends PopupMenu {
    /** Hears the option chosen. */
    public interface Listener {
        void onOptionSelected(int index);
    }

    private final List<String> options;
    private final int[] icons;
    private final Listener listener;
    private int selected;

    public MenuController(Context context, List<String> options, int[] icons, int selected, Listener listener) {
        super(context);
        this.options = options;
        this.icons = icons;
        this.selected = selected;
        this.listener = listener;
    }

    public int getSelected() {
        return selected;
    }

    @Override
    public void fillContent(int menuID, View anchor, LinearLayout layout, int menuHeight) {
        layout.removeAllViews();
        for (int i = 0; i < options.size(); i++) {
            TextView textView = new TextView(context);
            textView.setText(options.get(i));
            textView.setSelected(i == selected);
            if (icons != null && i < icons.length) {
                LinearLayout row = new LinearLayout(context);
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(icons[i]);
                imageView.setSelected(i == selected);
                row.addView(imageView);
                row.addView(textView);
                row.setOnClickListener(new ImageOptionClickListener(this, textView, imageView, i));
                layout.addView(row);
            } else {
                textView.setOnClickListener(new OptionClickListener(this, textView, i));
                layout.addView(textView);
            }
        }
        layout.post(new CenterGravityRunnable(this, layout));
    }

    void onOptionSelected(int index) {
        selected = index;
        if (listener != null) {
            listener.onOptionSelected(index);
        }
    }
}
