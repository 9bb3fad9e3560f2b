/*
 * Handles a tap on the author posts prompt. It reports a click event tagged with the fragment's
 * author id, then opens the main screen on its home tab with the personal-post portal and no
 * splash.
 */
package com.talnero.post;

import android.content.Intent;
import android.view.View;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.core.lang.AppContext;

import funu.NavigationRequest;
import funu.NavigationManager;
import funu.StatsReporter;

final class AuthorPostsClickListener implements View.OnClickListener {
    final PostListFragment fragment;

    @Override
    public final void onClick(View button) {
        ClickStatsBean clickStatsBean = new ClickStatsBean(AuthorPostsClickListener.this.fragment.getContext());
        clickStatsBean.path = "/author/posts/gotry";
        clickStatsBean.addExtra("author_id", AuthorPostsClickListener.this.fragment.mSubId);

        StatsReporter.report(clickStatsBean);
        NavigationRequest builder = NavigationManager.getInstance().build("/home/activity/main");
        builder.putString("PortalType", "personal_post");
        builder.putString("main_tab_name", "m_home");
        builder.putString("main_tab_channel", "m_home");
        // NEW_TASK is needed because the launch uses the application context rather than an
        // activity; CLEAR_TOP reuses an existing main screen instead of stacking a new one.
        builder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        builder.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        builder.putBoolean("show_splash_on_main", false);
        builder.launch(AppContext.getContext());
    }

    AuthorPostsClickListener(PostListFragment postListFragment) {
        this.fragment = postListFragment;
    }
}
