/*
 * Shows one rate tip at a time as an icon, a title and a subtitle inflated from a layout.
 * loadItems fills the item list from a RateTipsConfig, handing it a config string read through
 * ConfigHelper plus the text resource table here. showItem then binds one item by its 1-based
 * position and sets the view visible if it is not already shown. loadItems must run with a
 * non-null config before showItem, because that is where the items list is created.
 */
package com.talnero.rateui.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnero.core.ConfigHelper;

import funu.RateTipInfo;
import funu.RateTipsConfig;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

public class RateTipsView extends RelativeLayout {

    /**
     * Icons are picked by RateTipInfo.getIconIndex, so that index must lie in 0 to 4.
     */
    private static final int[] iconResIds = {
            R.drawable.aei,
            R.drawable.af1,
            R.drawable.aen,
            R.drawable.ael,
            R.drawable.aem,
    };

    /**
     * Passed whole to RateTipsConfig.buildTips in loadItems; this view does not index it itself.
     */
    private static final int[] textResIds = {
            R.string.q6,
            R.string.q_,
            R.string.q9,
            R.string.q7,
            R.string.q8,
    };


    private Context context;

    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;

    private List<RateTipInfo> items;

    public RateTipsView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        View root = LayoutInflater.from(context).inflate(R.layout.uz, this, true);

        this.iconView = root.findViewById(R.id.a3e);
        this.titleView = root.findViewById(R.id.ayv);
        this.subtitleView = root.findViewById(R.id.ayw);
    }

    private void setInfo(RateTipInfo item) {
        this.iconView.setImageResource(iconResIds[item.getIconIndex()]);
        this.titleView.setText(item.getTitle());
        this.subtitleView.setText(item.getSubtitle());
    }

    public RateTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RateTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void loadItems(RateTipsConfig config) {
        if (config == null) {
            return;
        }

        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        // The list is reused and emptied, so each load replaces the earlier tips rather than
        // adding to them; a null config returns before this and keeps the old ones.
        items.clear();

        String stringKey = ConfigHelper.getConfig(this.context, "feed_user_value");
        List<RateTipInfo> loadedItems = config.buildTips(stringKey, R.array.e, textResIds);
        items.addAll(loadedItems);
    }

    public void showItem(int position) {
        // Positions are 1-based: showItem(1) binds items.get(0), while 0 or a position past the
        // list size throws.
        RateTipInfo info = this.items.get(position - 1);
        setInfo(info);
        if (!isShown()) {
            setVisibility(VISIBLE);
        }
    }
}
