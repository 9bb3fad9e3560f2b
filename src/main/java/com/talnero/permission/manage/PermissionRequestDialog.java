/*
 * Shows a centered, cancelable dialog with a message, an optional title, cancel and confirm
 * buttons and a tappable do-not-ask row holding a checkbox image. onViewCreated binds the texts
 * and wires the listeners in this package, and each listener holds this dialog and writes its
 * package-visible fields. The button listeners set isClickBtn before handing off to onCancel or
 * onOk, while the row listener toggles checkImg. dismiss reads checkImg and, if it is selected,
 * stores the time through PermissionRequestHelper. checkImg must therefore already be set by
 * onViewCreated before dismiss or isCheckSelected run.
 */
package com.talnero.permission.manage;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnero.widget.dialog.base.BaseActionDialogFragment;

import video.watchit.R;

public class PermissionRequestDialog extends BaseActionDialogFragment {
    ImageView checkImg;
    private int info;
    /**
     * Zero means no title was given, so the layout's own title text is kept.
     */
    private int title = 0;
    private PermissionRequestHelper.Source source;

    public PermissionRequestDialog(int info, PermissionRequestHelper.Source source) {
        this.info = info;
        this.source = source;
    }

    @Override
    public void dismiss() {
        if(checkImg.isSelected()) {
            PermissionRequestHelper.markDoNotAskAgain();
        }
        super.dismiss();
    }

    public boolean isCheckSelected() {
        return checkImg.isSelected();
    }

    /**
     * Set true only by the cancel and confirm button listeners and never reset here, so it stays
     * true after the first press.
     */
    boolean isClickBtn = false;
    public boolean isClickBtn() {
        return isClickBtn;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        if (dialog != null) {
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    private int getLayoutId() {
        return R.layout.t7;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = (TextView)view.findViewById(R.id.ax5);
        if(this.title != 0) {
            title.setText(this.title);
        }
        TextView info = (TextView)view.findViewById(R.id.azb);
        info.setText(this.info);
        RelativeLayout layout = (RelativeLayout)view.findViewById(R.id.ah6);
        layout.setOnClickListener(new CancelClickListener(this));
        View view1 = view.findViewById(R.id.ahd);
        view1.setOnClickListener(new NoOpClickListener(this));
        ((TextView)view.findViewById(R.id.ay7)).setOnClickListener(new CancelButtonListener(this));
        ((TextView)view.findViewById(R.id.axw)).setOnClickListener(new OkButtonListener(this));
        RelativeLayout doNotLayout = (RelativeLayout)view.findViewById(R.id.ans);
        // Found inside the row, so a tap anywhere on the row toggles this image through the row's
        // listener.
        checkImg = (ImageView)doNotLayout.findViewById(R.id.a0v);
        doNotLayout.setOnClickListener(new CheckboxToggleListener(this));
    }

    public void setTitleId(int title) {
        this.title = title;
    }
}
