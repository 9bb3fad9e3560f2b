package com.talnero.widget.dialog.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Collects a dialog's texts, options and listeners, then creates the SIDialogFragment subclass
 * given to it with the controller that getController() returns, and shows it.
 */
public abstract class DialogBuilder<T extends DialogBuilder> {
    protected final Class<? extends SIDialogFragment> fragmentClass;
    protected final Bundle bundle = new Bundle();
    private boolean mCancelable = true;
    private boolean mCanceledOnTouchOutside = true;

    public DialogBuilder(Class<? extends SIDialogFragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    /** The content of the dialog: its layout, views and actions. */
    public abstract DialogParams getController();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setTitle(String title) {
        bundle.putString(DialogParams.KEY_TITLE, title);
        return self();
    }

    public T setMessage(String message) {
        bundle.putString(DialogParams.KEY_MESSAGE, message);
        return self();
    }

    public T setOkButton(String text) {
        bundle.putString(DialogParams.KEY_OK_BUTTON, text);
        return self();
    }

    public T setOkText(String text) {
        return setOkButton(text);
    }

    public T setCancelButton(String text) {
        bundle.putString(DialogParams.KEY_CANCEL_BUTTON, text);
        return self();
    }

    public T setCancelText(String text) {
        return setCancelButton(text);
    }

    public T setShowCancel(boolean showCancel) {
        bundle.putBoolean(DialogParams.KEY_SHOW_CANCEL, showCancel);
        return self();
    }

    /** Whether the back key may close the dialog. */
    public T setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return self();
    }

    public T setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
        return self();
    }

    public T setOnOkListener(DialogOkListener listener) {
        getController().dialogOkListener = listener;
        return self();
    }

    public T setOkListener(DialogOkListener listener) {
        return setOnOkListener(listener);
    }

    /** For dialogs that return a value, such as the chosen index of a list. */
    public T setOnOkListener(OnOkListener listener) {
        getController().okListener = listener;
        return self();
    }

    public T setOnCancelListener(DialogCancelListener listener) {
        getController().cancelListener = listener;
        return self();
    }

    public T setCancelListener(DialogCancelListener listener) {
        return setOnCancelListener(listener);
    }

    /**
     * Creates the fragment with the arguments and controller; null if the class can't be created.
     */
    public SIDialogFragment build() {
        SIDialogFragment fragment;
        try {
            fragment = fragmentClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        fragment.setArguments(bundle);
        fragment.setController(getController());
        fragment.setBuilder(this);
        fragment.setCancelable(mCancelable);
        fragment.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        return fragment;
    }

    public SIDialogFragment show(Context context) {
        return show(context, null, null);
    }

    public SIDialogFragment show(Context context, String portal) {
        return show(context, portal, null);
    }

    /**
     * Shows the dialog in the activity that the context belongs to, tagged with the portal; the
     * page id goes into the arguments as "pve_cur".
     */
    public SIDialogFragment show(Context context, String portal, String pve) {
        FragmentActivity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        bundle.putString("portal", portal);
        bundle.putString("pve_cur", pve);
        SIDialogFragment fragment = build();
        if (fragment != null) {
            fragment.show(activity.getSupportFragmentManager(), portal);
        }
        return fragment;
    }

    /** The fragment activity that the context is or wraps, or null. */
    public static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
