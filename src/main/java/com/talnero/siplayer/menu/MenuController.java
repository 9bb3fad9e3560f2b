package com.talnero.siplayer.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

/**
 * The player's menu of choices (such as the video's qualities): one row an item, its text and icon
 * marked while it is chosen. A tap closes the menu, chooses the item and tells the listener its
 * index. The rows are made on the first show and bound again on the next; a subclass gives its own
 * layout, rows, background and placement (the menu id is the position it is shown for).
 */
public class MenuController extends PopupMenu {
    /** Hears the item chosen. */
    public interface OnItemSelectedListener {
        void onItemSelected(int index, MenuItem item);
    }

    protected Context mContext;
    private final List<MenuItem> items = new ArrayList<>();
    private final List<View> itemViews = new ArrayList<>();
    private OnItemSelectedListener listener;
    private boolean groupMade;

    public MenuController(Context context) {
        super(context);
        mContext = context;
    }

    public void setItems(List<MenuItem> menuItems) {
        items.clear();
        items.addAll(menuItems);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** A size as a measure spec: wrap content leaves the height open, else it is exact. */
    public static int makeMeasureSpec(int size) {
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    /** Whether the activity's window shows a navigation bar below its content. */
    protected boolean isNavigationBarShown(Activity activity) {
        View navigationBar = activity.getWindow().getDecorView().findViewById(android.R.id.navigationBarBackground);
        return navigationBar != null && navigationBar.getVisibility() == View.VISIBLE;
    }

    public void dismissMenu() {
        dismiss();
    }

    protected int getLayoutId() {
        return R.layout.p6;
    }

    @Override
    protected View createContentView(int menuID) {
        return LayoutInflater.from(mContext).inflate(getLayoutId(), null);
    }

    protected Drawable getBackgroundDrawable(int position) {
        return super.createBackground(position);
    }

    @Override
    protected Drawable createBackground(int menuID) {
        return getBackgroundDrawable(menuID);
    }

    @Override
    public void fillContent(int menuID, View anchor, LinearLayout layout, int menuHeight) {
        if (groupMade) {
            updateMenuGroup(layout, items);
        } else {
            groupMade = true;
            initMenuGroup(layout, items);
        }
    }

    protected void initMenuGroup(LinearLayout menuGroupView, List<MenuItem> items) {
        addItemViews(menuGroupView, items);
        menuGroupView.post(new CenterGravityRunnable(this, menuGroupView));
    }

    /** Binds the rows again, made anew where the number of items changed. */
    protected void updateMenuGroup(LinearLayout menuGroupView, List<MenuItem> items) {
        if (itemViews.size() != items.size()) {
            for (View itemView : itemViews) {
                menuGroupView.removeView(itemView);
            }
            itemViews.clear();
            addItemViews(menuGroupView, items);
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            bindItemView(itemViews.get(i), i, items.get(i));
        }
    }

    private void addItemViews(LinearLayout menuGroupView, List<MenuItem> items) {
        for (int i = 0; i < items.size(); i++) {
            View itemView = createItemView(i);
            bindItemView(itemView, i, items.get(i));
            itemViews.add(itemView);
            menuGroupView.addView(itemView);
        }
    }

    /** A row: its icon (menu_item_icon) and its text (menu_item_title). */
    protected View createItemView(int position) {
        return LayoutInflater.from(mContext).inflate(R.layout.menu_item, null);
    }

    private void bindItemView(View itemView, int index, MenuItem item) {
        TextView textView = itemView.findViewById(R.id.menu_item_title);
        ImageView imageView = itemView.findViewById(R.id.menu_item_icon);
        textView.setText(item.getTitle());
        textView.setSelected(item.isSelected());
        if (imageView != null && item.getIconRes() != 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(item.getIconRes());
            imageView.setSelected(item.isSelected());
            itemView.setOnClickListener(new ImageOptionClickListener(this, textView, imageView, index));
        } else {
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new OptionClickListener(this, textView, index));
        }
    }

    void onOptionSelected(int index) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == index);
        }
        if (listener != null) {
            listener.onItemSelected(index, items.get(index));
        }
    }
}
