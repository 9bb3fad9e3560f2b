package com.renvelix.app.init.cloud.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommandMsgBoxTest {

    private static CommandMsgBox open(String box) {
        Intent intent = new Intent("com.talnero.cmd.action.COMMAND_SHOW_MSGBOX").putExtra("msgbox", box);
        return Robolectric.buildActivity(CommandMsgBox.class, intent).setup().get();
    }

    /** OK runs the box's confirm intent and closes the box. */
    @Test
    public void okRunsTheConfirmIntent() {
        CommandMsgBox box = open("{\"title\":\"Update\",\"msg\":\"Open it?\","
                + "\"confirm_intent\":\"https://localhost:18443/page#Intent;action=android.intent.action.VIEW;end\"}");
        new OkClickListener(box).onOK();
        assertEquals(Uri.parse("https://localhost:18443/page"), shadowOf(box).getNextStartedActivity().getData());
        assertTrue(box.isFinishing());
    }

    /** Cancel without a cancel intent starts nothing, but a back-exit box still tells the app to exit. */
    @Test
    public void cancelOfABackExitBoxSendsTheExit() {
        CommandMsgBox box = open("{\"title\":\"Update\",\"back_exit\":true}");
        final boolean[] exited = new boolean[1];
        LocalBroadcastManager.getInstance(box).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                exited[0] = true;
            }
        }, new IntentFilter("com.lenovo.anyshare.action.EXIT_SELF"));
        new CancelClickListener(box).onCancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(box).getNextStartedActivity());
        assertTrue(exited[0]);
        assertTrue(box.isFinishing());
    }
}
