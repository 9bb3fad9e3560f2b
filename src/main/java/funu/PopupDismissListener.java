/*
 * On click, asks the permission handler to start gallery choice with the stored context, then
 * dismisses the popup.
 */
package funu;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener {
    final PermissionHandler host;
    final Context context;
    final PopupWindow popup;

    PopupDismissListener(PermissionHandler host, Context context, PopupWindow popup) {
        this.host = host;
        this.context = context;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // The gallery call runs before the dismiss, while the popup is still showing.
        this.host.chooseGallery(context);
        this.popup.dismiss();
    }
}
