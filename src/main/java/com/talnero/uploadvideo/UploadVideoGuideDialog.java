/*
 * A cancelable dialog fragment that shows a guide link, read from a string resource and drawn in a
 * colored span, and handles taps on its buttons in one click handler. Each handled tap reports a
 * popup-click stat with its own path suffix. It then copies the link to the clipboard, dismisses
 * the dialog, or opens a configured group link in another activity. onCreateView has to run before
 * any copy tap, because it fills the mGuideUrl field that the copy branch reads.
 */
package com.talnero.uploadvideo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.ui.ToastHelper;
import com.talnero.widget.dialog.base.BaseActionDialogFragment;

import video.watchit.R;

public class UploadVideoGuideDialog extends BaseActionDialogFragment implements View.OnClickListener {
    /**
     * The guide link text. onCreateView sets it, the tip view shows it, and the copy branch places
     * it on the clipboard.
     */
    private String mGuideUrl;

    /**
     * Forwards a path suffix such as "/ok" to the base class's popup click stats, so each button
     * is counted under its own path.
     */
    private void stateClick(String pid) {
        statsPopupClick(pid);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.y_) {
            // 复制链接
            stateClick("/copy");
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Replaces the primary clip with the guide link as plain text under a fixed label,
            // then shows a toast.
            cm.setPrimaryClip(ClipData.newPlainText("FunuCommentText", mGuideUrl));
            ToastHelper.show(getContext().getResources().getString(R.string.md), 0);
        } else if (view.getId() == R.id.y4) {
            // ok
            stateClick("/ok");
            dismiss();
        } else if (view.getId() == R.id.y5) {
            // other
            stateClick("/Other");
            dismiss();
        } else if (view.getId() == R.id.gq) {
            //whatsapp
            try {
                // The link comes from remote config, with a built-in default. The try wraps this
                // whole branch, so a config failure or a missing handler for the view intent
                // (startActivity throws) only prints a stack trace.
                String url = ConfigHelper.getString(AppContext.get(), "whatsapp_group_link", "https://chat.whatsapp.com/GROUP_INVITE_CODE");
                if (!TextUtils.isEmpty(url) && getContext() != null) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setAction("android.intent.action.VIEW");
                    // NEW_TASK lets the view intent start from a context that may not be an
                    // activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
                // The stat is sent only after the intent is started or skipped for an empty link
                // or null context. If startActivity throws, the catch runs and this stat is never
                // sent.
                stateClick("/whatsapp");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ys, container, false);
        view.findViewById(R.id.y4).setOnClickListener(this);
        view.findViewById(R.id.y_).setOnClickListener(this);
        view.findViewById(R.id.y5).setOnClickListener(this);
        view.findViewById(R.id.y0).setOnClickListener(this);

        TextView tipView = (TextView) view.findViewById(R.id.y9);

        // All buttons share this fragment as their listener; onClick tells them apart by view id.
        view.findViewById(R.id.gq).setOnClickListener(this);

        mGuideUrl = getContext().getResources().getString(R.string.aif);
        SpannableString spanString = new SpannableString(mGuideUrl);
        ForegroundColorSpan span = new ForegroundColorSpan(0xff1e91e9);
        // The span covers the whole string, from 0 to its length. INCLUSIVE_EXCLUSIVE makes text
        // inserted at the start take the color, while text appended at the end would not.
        spanString.setSpan(span, 0, mGuideUrl.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tipView.setText(spanString);
        // Lets the user cancel the dialog, for example with the back key.
        setCancelable(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
