/*
 * Contract pairing a Dialog setter with cancel and OK click handlers.
 */
package funu;

import android.app.Dialog;

public interface DialogHost extends Callback5<BaseView2> {

    Dialog setDialog(final Dialog dialog);

    void onCancelClicked();

    void onOkClicked();

}
