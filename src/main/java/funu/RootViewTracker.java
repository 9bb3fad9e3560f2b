/*
 * Gathers the distinct root views of visible session views, sorted by z, and hands each one to the
 * child callback along with the wrapped delegate visitor. The node for this visitor itself gets
 * zero bounds.
 */
package funu;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

import org.json.JSONObject;

public class RootViewTracker implements ViewTreeVisitor {

	private final ViewTreeVisitor delegate;

	/**
	 * @param delegate The visitor to delegate to.
	 */
	public RootViewTracker(final ViewTreeVisitor delegate) {
		this.delegate = delegate;
	}

	/** @return An ordered list of root views. */
	ArrayList<View> collectRootViews() {

		final ArrayList<View> rootViews = new ArrayList<View>();

		final SessionRegistry sessionMgr = SessionRegistry.getInstance();

		// Without a registry, no roots are collected and nothing is bound.
		if (sessionMgr == null) {
			return rootViews;
		}

		final Collection<com.iab.omid.library.mopub.adsession.g> sessions = sessionMgr.getSessions();
		final int numSessions = sessions.size();
		// IdentityHashMap deduplicates by reference rather than equals, and is sized from the
		// session count.
		final Map<View, View> rootViewsUniqueChecker = new IdentityHashMap<View, View>(numSessions * 2 + 3);

		for (final com.iab.omid.library.mopub.adsession.g session : sessions) {
			final View sessionRootView = session.f();
			// Sessions with no view, or whose view is not visible, are skipped.
			if (sessionRootView != null && ViewUtils.isVisible(sessionRootView)) {
				final View rootView = sessionRootView.getRootView();
				if (rootView != null && !rootViewsUniqueChecker.containsKey(rootView)) {
					rootViewsUniqueChecker.put(rootView, rootView);
					final float currentZ = ViewUtils.getZ(rootView);
					// Insertion sort: steps back past roots with a greater z, so the list stays in
					// ascending z and equal z values keep their encounter order. Example: roots
					// arriving with z 0, 2, then 1 put the third at index 1, giving 0, 1, 2.
					int i = rootViews.size();
					while (i > 0) {
						
						final View siblingRootView = rootViews.get(i - 1);

						if (ViewUtils.getZ(siblingRootView) <= currentZ) {
							break;
						}

						i--;

					}

					rootViews.add(i, rootView);
				}
			}
		}

		return rootViews;
	}

	@Override
	public JSONObject createJson(final View rootView) {
		return BoundsJson.create(0, 0, 0, 0);
	}

	@Override
	public void bindView(final View root, final JSONObject rootChildren, final ViewTreeVisitor.ChildVisitor childVisitor, final boolean assumeChildFrames) {
		for (final View current : collectRootViews()) {
			childVisitor.onBound(current, delegate, rootChildren);
		}
	}

}
