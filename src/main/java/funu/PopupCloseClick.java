package funu;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The photo picker's close button: the picker closes with nothing picked.
 */
class PopupCloseClick implements View.OnClickListener {
    final PermissionHandler host;
    final PopupWindow popupWindow;

    PopupCloseClick(PermissionHandler host, PopupWindow popupWindow) {
        this.host = host;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        this.popupWindow.dismiss();
    }
}
