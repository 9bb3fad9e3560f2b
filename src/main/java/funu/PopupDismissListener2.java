package funu;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener2 implements View.OnClickListener {
   final PermissionHandler host;
   final Context context;
   final PopupWindow popupWindow;

   PopupDismissListener2(PermissionHandler host, Context context, PopupWindow popupWindow) {
      this.host = host;
      this.context = context;
      this.popupWindow = popupWindow;
   }

   @Override
   public void onClick(View view) {
      // The camera choice starts first, and the popup is dismissed only after chooseCamera
      // returns.
      this.host.chooseCamera(this.context);
      this.popupWindow.dismiss();
   }
}
