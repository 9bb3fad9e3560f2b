package com.talnero.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Shows an action menu as a popup under its anchor view: one row an entry, with its icon and
 * text. A click on a row goes to the listener with the data the menu was shown for.
 */
public class ActionMenuController<T extends ActionMenuItemBean, D> {
    private ActionMenu menu;
    private D data;
    private ActionMenuCallback<T, D> listener;
    private PopupWindow popup;

    public void setMenu(ActionMenu menu) {
        this.menu = menu;
    }

    public void setData(D data) {
        this.data = data;
    }

    public void setOnItemClickListener(ActionMenuCallback<T, D> listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void show(Context context, View anchor) {
        dismiss();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        for (final ActionMenuItemBean item : menu.getItems()) {
            TextView row = new TextView(context);
            row.setText(item.getTextRes());
            row.setTextColor(Color.BLACK);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setCompoundDrawablePadding(padding);
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onActionClick((T) item, data);
                    }
                }
            });
            list.addView(row);
        }
        popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        popup = null;
    }
}
