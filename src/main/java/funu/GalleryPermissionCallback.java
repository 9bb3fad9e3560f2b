/*
 * Handles the gallery permission result. On grant it opens the gallery picker through the owner
 * and reports an ok click; on denial it shows the denied dialog and reports a cancel click.
 */
package funu;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.talnero.core.utils.permission.PermissionHelper;

class GalleryPermissionCallback extends PermissionHelper.PermissionCallback {
    final PermissionHandler owner;
    final Context context;
    final String portal;

    GalleryPermissionCallback(PermissionHandler owner, Context context, String portal) {
        this.owner = owner;
        this.context = context;
        this.portal = portal;
    }

    @Override
    public void onGranted() {
        owner.pickFromGallery(context);
        StatsReporter.reportClick(portal, "permission_gallery", "/ok", null);
    }

    @Override
    public void onDenied(String[] strings) {
        // The denied dialog needs a FragmentActivity; with any other context nothing is shown and
        // no cancel click is reported.
        if (context instanceof FragmentActivity) {
            PermissionDialogs.showPermissionDenied((FragmentActivity) context);
            StatsReporter.reportClick(portal, "permission_gallery", "/cancel", null);
        }
    }
}
