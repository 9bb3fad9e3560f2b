package com.talnero.widget.dialog.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import video.watchit.R;

/**
 * Content of an SIDialogFragment: reads the builder's arguments, binds the title, message and
 * buttons of its layout and turns button presses into the ok and cancel actions.
 */
public class DialogParams {
    static final String KEY_TITLE = "title";
    static final String KEY_MESSAGE = "msg";
    static final String KEY_OK_BUTTON = "btn1";
    static final String KEY_CANCEL_BUTTON = "btn2";
    static final String KEY_SHOW_CANCEL = "show_cancel";
    static final String KEY_SINGLE_BUTTON = "single_button";
    static final String KEY_IMAGE_RES = "image_res";
    static final String KEY_SELECT_TITLES = "dialog_select_titles";
    static final String KEY_SELECT_SUB_TITLES = "dialog_select_sub_titles";
    static final String KEY_SELECTED_INDEX = "dialog_selected_index";
    static final String KEY_CHECKED_ITEMS = "dialog_checked_items";
    static final String KEY_VIEW_TYPE = "dialog_view_type";

    protected Context context;
    public BaseDialogFragment dialog;
    protected DialogArgs dialogArgs;
    /** Gets the value the dialog returns, such as the chosen index. */
    protected OnOkListener okListener;
    protected DialogOkListener dialogOkListener;
    protected DialogCancelListener cancelListener;

    /**
     * The builder's arguments as typed values.
     */
    public static class DialogArgs {
        public String title;
        public String message;
        public String okButtonText;
        public String cancelButtonText;
        public boolean showCancel;
        public boolean singleButton;
        public int imageResId;
        public String[] listItems;
        public String[] listSubItems;
        public int selectedIndex;
        public boolean[] checkedItems;
        public int viewType;

        static DialogArgs from(Bundle bundle) {
            DialogArgs args = new DialogArgs();
            args.title = bundle.getString(KEY_TITLE);
            args.message = bundle.getString(KEY_MESSAGE);
            args.okButtonText = bundle.getString(KEY_OK_BUTTON);
            args.cancelButtonText = bundle.getString(KEY_CANCEL_BUTTON);
            args.showCancel = bundle.getBoolean(KEY_SHOW_CANCEL, true);
            args.singleButton = bundle.getBoolean(KEY_SINGLE_BUTTON, false);
            args.imageResId = bundle.getInt(KEY_IMAGE_RES, -1);
            args.listItems = bundle.getStringArray(KEY_SELECT_TITLES);
            args.listSubItems = bundle.getStringArray(KEY_SELECT_SUB_TITLES);
            args.selectedIndex = bundle.getInt(KEY_SELECTED_INDEX, 0);
            args.checkedItems = bundle.getBooleanArray(KEY_CHECKED_ITEMS);
            args.viewType = bundle.getInt(KEY_VIEW_TYPE, -1);
            return args;
        }
    }

    public void init(BaseDialogFragment dialogFragment, Context context, Bundle bundle) {
        this.dialog = dialogFragment;
        this.context = context;
        initArguments(bundle);
    }

    /** Without arguments dialogArgs stays null. */
    protected void initArguments(Bundle bundle) {
        if (bundle != null) {
            dialogArgs = DialogArgs.from(bundle);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
    }

    public int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    public void onViewCreated(View view) {
        initView(view);
    }

    protected void initView(View view) {
        bindView(view);
    }

    /**
     * Sets the title and message from the arguments (hiding those left empty) and the buttons.
     */
    public void bindView(View view) {
        bindText(view.findViewById(R.id.dialog_title), dialogArgs == null ? null : dialogArgs.title);
        bindText(view.findViewById(R.id.dialog_message), dialogArgs == null ? null : dialogArgs.message);
        initButtonView(view);
    }

    private static void bindText(View view, String text) {
        if (!(view instanceof TextView)) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            ((TextView) view).setText(text);
        }
    }

    /**
     * Wires the ok and cancel buttons; the cancel button is hidden when the arguments say so.
     */
    protected void initButtonView(View view) {
        View ok = view.findViewById(R.id.dialog_ok);
        if (ok != null) {
            if (dialogArgs != null && !TextUtils.isEmpty(dialogArgs.okButtonText) && ok instanceof TextView) {
                ((TextView) ok).setText(dialogArgs.okButtonText);
            }
            ok.setOnClickListener(v -> onOkAction());
        }
        View cancel = view.findViewById(R.id.dialog_cancel);
        if (cancel != null) {
            if (dialogArgs != null && !dialogArgs.showCancel) {
                cancel.setVisibility(View.GONE);
            } else {
                if (dialogArgs != null && !TextUtils.isEmpty(dialogArgs.cancelButtonText) && cancel instanceof TextView) {
                    ((TextView) cancel).setText(dialogArgs.cancelButtonText);
                }
                cancel.setOnClickListener(v -> onCancelAction());
            }
        }
    }

    /** Closes the dialog and tells the ok listener. */
    protected void onOkAction() {
        dismiss();
        if (dialogOkListener != null) {
            dialogOkListener.onOK();
        }
    }

    /** Closes the dialog and tells the cancel listener. */
    protected void onCancelAction() {
        dismiss();
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    /**
     * Returning true consumes the back key; by default the dialog is cancelled.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
