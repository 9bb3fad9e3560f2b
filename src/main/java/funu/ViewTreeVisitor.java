/*
 * Declares binding a View to a JSONObject, optionally recursively with a per-child callback, and
 * building JSON from a View.
 */
package funu;

import android.view.View;

import org.json.JSONObject;

public interface ViewTreeVisitor {

    void bindView(View view, JSONObject json, ChildVisitor childVisitor, boolean recursive);

    /**
     * 创建Json
     */
    JSONObject createJson(View view);

    interface ChildVisitor {
        void onBound(View view, ViewTreeVisitor visitor, JSONObject json);
    }

}
