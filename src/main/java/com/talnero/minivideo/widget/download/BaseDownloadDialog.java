/*
 * Base for download dialogs that fill the window and cannot be cancelled by the user. Subclasses
 * supply the layout, wire their views in intiView, and take size and progress through the two
 * abstract update methods. onCreateDialog stretches the window to the parent and applies
 * getDialogAnimations. onCreateView inflates the layout and hands the root to intiView, then
 * onViewCreated applies the full-screen choice. Because that choice is read in onViewCreated,
 * setFullScreen must be called before the view is created.
 */
package com.talnero.minivideo.widget.download;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.talnero.widget.dialog.base.BaseActionDialogFragment;

public abstract class BaseDownloadDialog extends BaseActionDialogFragment {
    protected OnDeleteListener mListener;
    protected boolean mFullScreen;
    protected boolean isShare;

    public interface OnDeleteListener {
        void onDelete();
    }

    protected abstract int getLayoutId();

    protected abstract void intiView(View v);

    public abstract void updateDownloadSize(long downLoadTotalSize);

    public abstract void updateProgress(int progress);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window dialogWindow = dialog != null ? dialog.getWindow() : null;
        if (dialogWindow != null) {
            // On Lollipop and later the status bar stops being translucent, and the window draws
            // the system bar backgrounds itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialogWindow.setWindowAnimations(getDialogAnimations());
        }
        return dialog;
    }

    /** The window's show and hide animations (a style); 0 for none. */
    protected int getDialogAnimations() {
        return android.R.style.Animation_Dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutId(), container, false);

        intiView(v);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Back presses and outside taps cannot close the dialog; only an explicit dismiss call
        // removes it.
        setCancelable(false);

        // With no dialog or window there is nothing to flag, so the full-screen setup is skipped.
        if (!checkDialogAndWindow()) {
            return;
        }

        // Full screen makes the window non-focusable and installs a FullScreenShowListener for the
        // show event; otherwise any earlier show listener is cleared.
        if (mFullScreen) {
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getDialog().setOnShowListener(new FullScreenShowListener(this));
        } else {
            getDialog().setOnShowListener(null);
        }
    }

    /**
     * keep global screen
     */
    public void setFullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        mListener = listener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // On SDK levels above JELLY_BEAN, a destroyed manager turns show into a no-op.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && manager.isDestroyed()) {
            return;
        }
        try {
            // This fragment is removed first, so calling show on an instance that is already added
            // does not add it twice. An exception from either step is printed and swallowed,
            // leaving the dialog unshown instead of crashing.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when both the dialog and its window exist; onViewCreated checks this before it
     * touches the window.
     */
    final boolean checkDialogAndWindow() {
        return getDialog() != null && getDialog().getWindow() != null;
    }

    public void setShare(boolean share) {
        isShare = share;
    }
}
