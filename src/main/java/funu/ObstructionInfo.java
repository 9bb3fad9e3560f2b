/*
 * Immutable description of an OMID friendly obstruction: the view, its class name, purpose and
 * detail text.
 */
package funu;

import android.view.View;

import com.iab.omid.library.mopub.adsession.FriendlyObstructionPurpose;

public class ObstructionInfo {

    private final ViewRef view;
    private final String viewClassName;
    private final FriendlyObstructionPurpose purpose;
    private final String detailText;

    public ObstructionInfo(View friendlyObstructionView, FriendlyObstructionPurpose friendlyObstructionPurpose, String detailText) {
        this.view = new ViewRef(friendlyObstructionView);
        // The class name is read from the view at construction, so a null view throws
        // NullPointerException here; getCanonicalName returns null for anonymous or local classes.
        this.viewClassName = friendlyObstructionView.getClass().getCanonicalName();
        this.purpose = friendlyObstructionPurpose;
        this.detailText = detailText;
    }

    public ViewRef getView() {
        return view;
    }

    public String getViewClassName() {
        return viewClassName;
    }

    public FriendlyObstructionPurpose getPurpose() {
        return purpose;
    }

    public String getDetailText() {
        return detailText;
    }
}
