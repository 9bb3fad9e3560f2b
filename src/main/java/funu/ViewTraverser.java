/*
 * Collects layout information from a view tree. buildInfo turns one view into a JSON record of its
 * on-screen position and size. collectViewInfo passes each direct child of a ViewGroup to the
 * callback, together with this traverser and the parent's record. Children go in index order or,
 * when renderByZ is set on Lollipop or later, grouped by ascending Z.
 */
package funu;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * <p> 遍历子View，收集界面信息</p>
 *
 */
public class ViewTraverser implements ViewInfoCollector {
    /**
     * Scratch array that buildInfo reuses to receive screen x and y without allocating for each
     * view.
     */
    private final int[] location = new int[2];

    private void dispatchChildren(ViewGroup rootView, JSONObject parentInfo, Callback2 collector) {
        for (int i = 0; i < rootView.getChildCount(); i++) {
            View childView = rootView.getChildAt(i);
            collector.onCollected(childView, this, parentInfo);
        }
    }

    private void dispatchChildrenByZ(ViewGroup rootView, JSONObject parentInfo, Callback2 collector) {
        HashMap<Float, ArrayList<View>> map = new HashMap<>();
        for (int i = 0; i < rootView.getChildCount(); i++) {
            View child = rootView.getChildAt(i);
            // Children are grouped by exact float Z, and each group keeps index order: Z values 2,
            // 0, 2 dispatch child 1 first, then children 0 and 2.
            ArrayList<View> list = map.get(child.getZ());
            if (list == null) {
                list = new ArrayList<>();
                map.put(child.getZ(), list);
            }
            list.add(child);
        }

        ArrayList<Float> listZ = new ArrayList<>(map.keySet());
        Collections.sort(listZ);
        for (Float key : listZ) {
            for (View child : map.get(key)) {
                collector.onCollected(child, this, parentInfo);
            }
        }
    }

    @Override
    public JSONObject buildInfo(View view) {
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();

        view.getLocationOnScreen(location);

        return JsonUtils.createViewInfo(location[0], location[1], viewWidth, viewHeight);
    }

    @Override
    public void collectViewInfo(View view, JSONObject info, Callback2 collector, boolean renderByZ) {
        if (!(view instanceof ViewGroup)) {
            return;
        }

        ViewGroup rootView = (ViewGroup) view;
        // View.getZ exists only from API 21, so older devices always fall back to index order.
        if (renderByZ && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dispatchChildrenByZ(rootView, info, collector);
        } else {
            dispatchChildren(rootView, info, collector);
        }
    }
}
