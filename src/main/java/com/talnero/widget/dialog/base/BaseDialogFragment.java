package com.talnero.widget.dialog.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.talnero.tip.Tip;

import java.util.Map;

import funu.StatsReporter;

/**
 * Dialog fragment with the host context, a Glide request manager bound to the fragment, key
 * handling through handleOnKeyDown and a status bar that follows the host activity.
 */
public class BaseDialogFragment extends UBaseDialogFragment implements Tip {
    protected Context mContext;
    protected RequestManager mRequestManager;
    /** The stats path of the page that shows this dialog. */
    protected String mPveCur;
    /** The tag that show() adds this dialog under. */
    protected String mTag = getClass().getSimpleName();
    private FragmentActivity mEnclosingActivity;

    /** The page path that this dialog's stats go under. */
    public String getPveCur() {
        return mPveCur;
    }

    public void setPveCur(String pveCur) {
        mPveCur = pveCur;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    /** As a tip, a dialog shows when its turn in the activity's queue comes, at normal priority. */
    @Override
    public boolean shouldShow() {
        return true;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean isInFrozenWhiteList() {
        return false;
    }

    @Override
    public boolean replaceable() {
        return false;
    }

    /** The activity that show() adds this dialog to, before the dialog is attached. */
    public void setEnclosingActivity(FragmentActivity activity) {
        mEnclosingActivity = activity;
    }

    public FragmentActivity getEnclosingActivity() {
        return mEnclosingActivity;
    }

    /** Reports this dialog shown under the given page path. */
    protected void statsPopupShow(String pveCur, Map<String, String> extras) {
        StatsReporter.reportShow(pveCur, null, extras);
    }

    /** Reports a click on one of this dialog's items under its page path. */
    protected void statsPopupClick(String item) {
        StatsReporter.reportClick(mPveCur, item);
    }

    /** Shows this dialog over the enclosing activity, committing with state loss allowed. */
    public void show() {
        FragmentActivity activity = mEnclosingActivity != null ? mEnclosingActivity : getActivity();
        if (activity != null) {
            show(activity.getSupportFragmentManager(), mTag);
        }
    }

    /** Shows this dialog under the given tag, with pveCur as the page path of its stats. */
    public void show(FragmentManager manager, String tag, String pveCur) {
        setPveCur(pveCur);
        show(manager, tag);
    }

    /** Shows this dialog unless the manager is gone, already saved its state, or holds it. */
    public void safeShow(FragmentManager manager, String tag) {
        if (manager == null || manager.isDestroyed() || manager.isStateSaved() || isAdded()) {
            return;
        }
        show(manager, tag);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequestManager = Glide.with(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(new KeyDispatcher(this));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        updateStatusBar(getDialog());
    }

    /**
     * Gets the dialog's key events; returning true consumes the key. By default nothing is
     * consumed, so back cancels the dialog.
     */
    protected boolean handleOnKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Gives the dialog window the status bar colour of the host activity's window.
     */
    protected void updateStatusBar(Dialog dialog) {
        Activity activity = getActivity();
        if (dialog == null || dialog.getWindow() == null || activity == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setStatusBarColor(activity.getWindow().getStatusBarColor());
    }

    private static final class KeyDispatcher implements Dialog.OnKeyListener {
        private final BaseDialogFragment fragment;

        KeyDispatcher(BaseDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onKey(android.content.DialogInterface dialog, int keyCode, KeyEvent event) {
            return event.getAction() == KeyEvent.ACTION_DOWN && fragment.handleOnKeyDown(keyCode, event);
        }
    }
}
