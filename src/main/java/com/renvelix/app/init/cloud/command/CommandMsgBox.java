package com.renvelix.app.init.cloud.command;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.talnero.core.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import funu.ConfirmDialogFactory;

/**
 * A cloud command's message box: started by the action "com.talnero.cmd.action.COMMAND_SHOW_MSGBOX"
 * with the box as JSON in the extra "msgbox" ("title", "msg", "confirm_intent" and "cancel_intent"
 * as intent URIs, "back_exit"). It shows a confirm dialog and runs the intent of the button pressed.
 */
public class CommandMsgBox extends FragmentActivity {
    private static final String TAG = "CMD.MsgBox";

    private Intent confirmIntent;
    private Intent cancelIntent;
    private boolean backExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject box;
        try {
            box = new JSONObject(getIntent().getStringExtra("msgbox"));
        } catch (JSONException | NullPointerException e) {
            Logger.d(TAG, "no message box: " + e);
            finish();
            return;
        }
        confirmIntent = parseIntent(box.optString("confirm_intent"));
        cancelIntent = parseIntent(box.optString("cancel_intent"));
        backExit = box.optBoolean("back_exit");
        if (savedInstanceState == null) {
            ConfirmDialogFactory.confirmDialog()
                    .setTitle(box.optString("title"))
                    .setMessage(box.optString("msg"))
                    .setCancelable(false)
                    .setOkListener(new OkClickListener(this))
                    .setCancelListener(new CancelClickListener(this))
                    .show(this, "cmd_msgbox");
        }
    }

    private static Intent parseIntent(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        try {
            return Intent.parseUri(uri, 0);
        } catch (Exception e) {
            Logger.d(TAG, "bad intent: " + uri);
            return null;
        }
    }

    Intent getConfirmIntent() {
        return confirmIntent;
    }

    Intent getCancelIntent() {
        return cancelIntent;
    }

    boolean isBackExit() {
        return backExit;
    }

    /** Starts the command's intent; a failure is only logged. */
    void doCommand(Intent intent) {
        try {
            startActivity(intent);
        } catch (Exception e) {
            Logger.d(TAG, "command failed: " + e);
        }
    }
}
