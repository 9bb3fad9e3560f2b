/*
 * Contract for gathering JSON information about a view, either through a Callback2 callback or by
 * building it directly with buildInfo.
 */
package funu;

import android.view.View;

import org.json.JSONObject;

public interface ViewInfoCollector {

    /** 
     * 获取视图的相关信息, 通过回调的方式返回. 
     */ 
    void collectViewInfo(View view, JSONObject param, Callback2 callback, boolean cacheUseRecentEnabled);

    JSONObject buildInfo(View view);

    public interface Callback2 {
        void onCollected(View view, ViewInfoCollector collector, JSONObject view_info);
    }
}
