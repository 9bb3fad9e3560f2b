/*
 * Walks Android view trees for a ViewTreeVisitor. createJson reports a view's on-screen position
 * and size as a BoundsJson object. bindView hands each direct child of a ViewGroup to the
 * ChildVisitor, along with this walker and the parent's JSON. Children are visited in index order,
 * or from lowest to highest Z when z-ordering is requested on Lollipop or later.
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
 * An implementation of {@link ViewTreeVisitor} that knows how to traverse android.view.View trees.
 */
public class ViewHierarchyWalker implements ViewTreeVisitor {

    /**
     * A null child yields zero position and size. Otherwise x and y are screen coordinates from
     * getLocationOnScreen, and w and h are the laid-out size.
     */
    @Override
    public JSONObject createJson(View child) {
        if(child == null) {
            return BoundsJson.create(0,0,0,0);
        }
        final int w = child.getWidth();
        final int h = child.getHeight();

        child.getLocationOnScreen(location);
        final int x = location[0];
        final int y = location[1];

        return BoundsJson.create(x,y,w,h);
    }

    @Override
    public void bindView(
        View parent,
        JSONObject parentJson,
        ChildVisitor visitor,
        boolean usesZOrder) {

        // return immediately if the parent is not a ViewGroup, i.e. there is no children
        if(!(parent instanceof ViewGroup)) {
            return;
        }
        final ViewGroup viewGroup = (ViewGroup) parent;

        // pick the traversal method.
        if(usesZOrder && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            traverseByZOrder(viewGroup, parentJson, visitor);
        } else {
            traverseChildren(viewGroup, parentJson, visitor);
        }

    }

    private void traverseChildren(
        ViewGroup group,
        JSONObject parentJson,
        ChildVisitor visitor) {

        for(int i = 0; i < group.getChildCount(); i++) {
            final View child = group.getChildAt(i);
            visitor.onBound(child, this, parentJson);
        }
    }

    /**
     * Buckets children by getZ, sorts the distinct Z values in ascending order, and visits each
     * bucket in child-index order. Example: children 0, 1 and 2 with Z values 2.0, 0.0 and 2.0 are
     * visited as 1, 0, 2.
     */
    private void traverseByZOrder(
        final ViewGroup group,
        JSONObject parentJson,
        ChildVisitor visitor) {

        final HashMap<Float, ArrayList<View>> index = new HashMap<>();
        for(int i = 0; i < group.getChildCount(); i++) {
            final View view = group.getChildAt(i);
            ArrayList<View> arrayList = index.get(view.getZ());
            if(arrayList == null) {
                arrayList = new ArrayList<>();
                index.put(view.getZ(), arrayList);
            }
            arrayList.add(view);
        }

        final ArrayList<Float> zPoints = new ArrayList<>(index.keySet());
        Collections.sort(zPoints);

        for(Float z : zPoints) {
            final ArrayList<View> siblings = index.get(z);
            for(View v : siblings) {
                visitor.onBound(v, this, parentJson);
            }
        }

    }

    /**
     * Reused by every createJson call, so one walker must not compute bounds on two threads at
     * once.
     */
    private final int[] location = new int[2];

}
