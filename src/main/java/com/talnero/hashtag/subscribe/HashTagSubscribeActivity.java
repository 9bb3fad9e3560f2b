package com.talnero.hashtag.subscribe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.talnero.hashtag.subscribe.fragment.HashTagSubscribeListFragment;
import com.talnero.relation.RelationActivity;

import video.watchit.R;

/**
 * The list of the hashtags the user subscribes to, then recommended ones: a relation page that
 * holds {@link HashTagSubscribeListFragment}.
 */
public class HashTagSubscribeActivity extends RelationActivity {

    public static void startHashTagSubscribeActivity(Context context, String portal, String referrer) {
        Intent intent = new Intent(context, HashTagSubscribeActivity.class);
        intent.putExtra("portal", portal);
        intent.putExtra("referrer", referrer);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(R.string.hashtag_all_subscription);
    }

    @Override
    public Fragment getContentFragment(Bundle args) {
        Fragment fragment = new HashTagSubscribeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFeatureId() {
        return "HashTagSubscribe";
    }
}
