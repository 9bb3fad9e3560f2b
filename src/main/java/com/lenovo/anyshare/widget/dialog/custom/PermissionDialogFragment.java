package com.lenovo.anyshare.widget.dialog.custom;

import android.content.Context;

import com.talnero.widget.dialog.base.DialogBuilder;
import com.talnero.widget.dialog.base.DialogParams;
import com.talnero.widget.dialog.base.SIDialogFragment;

import video.watchit.R;

/**
 * Tells the user why the app is about to ask for permissions, one line for each kind; its OK
 * listener goes on to ask for them.
 */
public class PermissionDialogFragment extends SIDialogFragment {

    /** A permission the dialog explains, with the line that explains it. */
    public enum PermissionType {
        MYD_STORAGE(R.string.permission_storage_download),
        IS_STORAGE(R.string.permission_storage_photos),
        RECORD(R.string.permission_record);

        private final int reasonRes;

        PermissionType(int reasonRes) {
            this.reasonRes = reasonRes;
        }
    }

    public static Builder builder() {
        return new Builder(PermissionDialogFragment.class);
    }

    public static class Builder extends DialogBuilder<Builder> {
        private final DialogParams controller = new DialogParams();
        private PermissionType[] permissionTypes = new PermissionType[0];

        public Builder(Class<? extends SIDialogFragment> cls) {
            super(cls);
        }

        public Builder setPermissionTypes(PermissionType[] types) {
            this.permissionTypes = types == null ? new PermissionType[0] : types;
            return this;
        }

        /** Whether back and a touch outside close the dialog. */
        public Builder setCouldCancel(boolean couldCancel) {
            setCancelable(couldCancel);
            return setCanceledOnTouchOutside(couldCancel);
        }

        @Override
        public DialogParams getController() {
            return controller;
        }

        /** Writes the title and one line for each permission type, then shows the dialog. */
        @Override
        public SIDialogFragment show(Context context, String portal, String pve) {
            StringBuilder message = new StringBuilder();
            for (PermissionType type : permissionTypes) {
                if (message.length() > 0) {
                    message.append('\n');
                }
                message.append(context.getString(type.reasonRes));
            }
            setTitle(context.getString(R.string.permission_title));
            setMessage(message.toString());
            setOkButton(context.getString(R.string.permission_allow));
            return super.show(context, portal, pve);
        }
    }
}
