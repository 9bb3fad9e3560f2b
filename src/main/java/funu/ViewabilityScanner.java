/*
 * Gathers the distinct root views of visible active sessions, sorted by ascending z, and passes
 * each to a callback along with the wrapped delegate.
 */
package funu;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class ViewabilityScanner implements ViewScanner {

    private final ViewScanner delegate;

    public ViewabilityScanner(ViewScanner delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns an empty list when there is no registry instance or no session has a visible view.
     */
    ArrayList<View> collectRootViews() {
        ArrayList<View> roots = new ArrayList<View>();
        SessionRegistry registry = SessionRegistry.getInstance();
        if (registry != null) {
            IdentityHashMap<View, View> rootViews;
            Collection<com.iab.omid.library.mintegral.adsession.g> activeSessions = registry.getActiveSessions();
            // The identity map serves as a set, so two sessions under the same window root yield
            // one entry; it is sized from the session count.
            rootViews = new IdentityHashMap<View, View>(activeSessions.size() * 2 + 3);

            for (com.iab.omid.library.mintegral.adsession.g session : activeSessions) {
                View corealDView = session.f();

                if (corealDView != null && ViewUtils.isVisible(corealDView)) {
                    View rootView = corealDView.getRootView();

                    if (rootView != null && !rootViews.containsKey(rootView)) {
                        rootViews.put(rootView, rootView);

                        float z = ViewUtils.getZ(rootView);
                        int numRootViews = roots.size();

                        int i = numRootViews;

                        // Insert so that the list stays sorted by ascending z.
                        while (i > 0 && ViewUtils.getZ(roots.get(i - 1)) > z) {
                            --i;
                        }

                        // Example: with z values 0, 2, 5 in the list, a new root at z 2 stops at
                        // index 2, after the existing 2, so equal z keeps arrival order.
                        roots.add(i, rootView);
                    }
                }
            }
        }

        return roots;
    }

    @Override
    public JSONObject buildInfo(View view) {
        return JsonUtils.createBounds(0, 0, 0, 0);
    }

    @Override
    public void collectViewInfo(View view, JSONObject state, ViewScanner.Callback2 callback, boolean deep) {
        // view and deep are ignored, and the same state object goes to every callback.
        Iterator<View> iterator = this.collectRootViews().iterator();

        while (iterator.hasNext()) {
            View rootView = iterator.next();
            callback.onCollected(rootView, this.delegate, state);
        }

    }
}
