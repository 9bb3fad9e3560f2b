package com.talnero.poke;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talnero.profile.message.ui.MessageCenterActivity;

import video.watchit.R;

/**
 * The page of the users who poked the signed-in user, opened from the message center's poke row.
 */
public class PokedListActivity extends MessageCenterActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PokedListActivity.class));
    }

    /** The list needs no arguments: it is the signed-in user's. */
    @Override
    protected Fragment getFragment(Bundle extras) {
        return new PokedListFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.awr)).setText(R.string.a65);
    }
}
