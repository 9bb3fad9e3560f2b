/*
 * Returns false for any other key, so the event passes on. On back, it dismisses the ListPopupTip
 * and consumes the event by returning true.
 */
package funu;

import android.view.KeyEvent;
import android.view.View;

// 按返回键时关闭弹窗
final class DismissOnBackKeyListener
        implements View.OnKeyListener {

    final ListPopupTip dialog;

    @Override
    public final boolean onKey(View view, int key, KeyEvent event) {
        if (key != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        this.dialog.dismiss();
        return true;
    }

    DismissOnBackKeyListener(ListPopupTip dialog) {
        super();
        this.dialog = dialog;
    }
}
