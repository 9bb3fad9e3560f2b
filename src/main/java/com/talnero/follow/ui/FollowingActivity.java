/*
 * Opens a relation screen listing the accounts an author follows. The static start method puts
 * portal and referrer into the launch intent, and adds the author name and id only when they are
 * non-empty. onCreate reads the name back to build the title, and getContentFragment copies the id
 * and name into the arguments of a FollowingListFragment. Both of these therefore depend on the
 * extras that start sets.
 */
package com.talnero.follow.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.talnero.relation.RelationActivity;

import video.watchit.R;

public class FollowingActivity extends RelationActivity {

    private void setCustomTitle() {
        String authorName = getIntent().getStringExtra("author_name");
        // With no author name a fixed title resource is used; otherwise the name fills the format
        // placeholder of a second resource.
        String title = TextUtils.isEmpty(authorName) ? getString(R.string.afo)
                : String.format(getString(R.string.aem), authorName);
        setTitleText(title);
    }

    public static void start(Context context, String portal, String referrer, String authorName,
                             String authorId) {
        Intent intent = new Intent(context, FollowingActivity.class);
        intent.putExtra("portal", portal);
        intent.putExtra("referrer", referrer);
        // Empty values are left out, so readers of the intent get null for them, not an empty
        // string.
        if (!TextUtils.isEmpty(authorName)) {
            intent.putExtra("author_name", authorName);
        }
        if (!TextUtils.isEmpty(authorId)) {
            intent.putExtra("author_id", authorId);
        }

        context.startActivity(intent);
    }

    @Override
    public Fragment getContentFragment(Bundle args) {
        args.putString("author_id", getIntent().getStringExtra("author_id"));
        args.putString("author_name", getIntent().getStringExtra("author_name"));
        return Fragment.instantiate(this, FollowingListFragment.class.getName(), args);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomTitle();
    }

    @Override
    public String getFeatureId() {
        return "Subscription";
    }
}
