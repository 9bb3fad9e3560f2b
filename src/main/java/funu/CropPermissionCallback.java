/*
 * Handles the answer to a permission request made before cropping an image. On grant it asks the
 * owning handler to capture an image with the stored context and reports "/ok" under
 * permission_crop. On denial it shows the denied dialog and reports "/cancel", but only when the
 * context is a FragmentActivity.
 */
package funu;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

class CropPermissionCallback extends com.talnero.core.utils.permission.PermissionsUtils.PermissionRequestCallback {
   final PermissionHandler owner;
   final Context context;
   final String eventName;

   CropPermissionCallback(PermissionHandler owner, Context context, String eventName) {
      this.owner = owner;
      this.context = context;
      this.eventName = eventName;
   }

   @Override
   public void onDenied(String[] permissions) {
      if (this.context instanceof FragmentActivity) {
         PermissionDialogs.showPermissionDenied((FragmentActivity)this.context);
         StatsReporter.reportEvent(this.eventName, "permission_crop", "/cancel", null);
      }

   }

   @Override
   public void onGranted() {
      this.owner.captureImage(this.context);
      StatsReporter.reportEvent(this.eventName, "permission_crop", "/ok", null);
   }
}
