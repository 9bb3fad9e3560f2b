package funu;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/** Tells the user that a refused permission is needed, on pages that can show the dialog. */
class PermissionGuide {
    static void showDenied(Context context) {
        if (context instanceof FragmentActivity) {
            PermissionDialogs.showPermissionDenied((FragmentActivity) context);
        }
    }
}
