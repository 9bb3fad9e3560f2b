/*
 * Hosts the search home screen. startSearchActivity packs the caller's portal, speech flag,
 * hot-word bundle, default search type, tab id and hint into an Intent. onCreate reads them back,
 * hands them to SearchHomeFragment.createFragment and adds that fragment to the layout. The
 * launcher adds the optional extras only when they are non-empty, so onCreate reads null for any
 * that were left out. When the activity is recreated, onCreate adds nothing and relies on the
 * fragment that was restored.
 */
package com.talnero.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.talnero.base.activity.BaseActivity;

import video.watchit.R;

/**
 * 搜索主页Activity
 */
public class SearchHomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is added into container R.id.w5, so the layout set here must contain that
        // id.
        setContentView(R.layout.gg);
        // A recreated page keeps the search fragment restored with it.
        if (savedInstanceState != null) {
            return;
        }

        // These defaults apply only when there is no launching Intent; getStringExtra returns null
        // for a missing key, so portal can still end up null.
        Intent intent = getIntent();
        Bundle extras = null;
        String defSearchType = null;
        String tabId = null;
        String portal = "";
        String viewHint = null;
        boolean isNeedToStartSpeech = false;

        if (intent != null) {
            portal = intent.getStringExtra("portal");
            isNeedToStartSpeech = intent.getBooleanExtra("start_speech_search", false);
            extras = intent.getBundleExtra("cur_hot_word");
            defSearchType = intent.getStringExtra("default_search_type");
            tabId = intent.getStringExtra("current_tab_id");
            viewHint = intent.getStringExtra("search_view_hint");
        }


        // This activity always passes the referrer argument as null.
        SearchHomeFragment mainFragment = SearchHomeFragment.createFragment(portal, null, isNeedToStartSpeech, extras,
                defSearchType, tabId, viewHint);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // commitAllowingStateLoss lets the add go through even after state was saved.
        // executePendingTransactions then runs it at once, so the fragment is attached before
        // onCreate returns. Any error from that step is only printed.
        fragmentManager.beginTransaction()
                .add(R.id.w5, mainFragment)
                .commitAllowingStateLoss();
        try {
            fragmentManager.executePendingTransactions();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isUseWhiteTheme() {
        return true;
    }

    @Override
    public String getFeatureId() {
        return "search";
    }

    /**
     * Overload that launches with no search-view hint.
     */
    public static void startSearchActivity(Context context, String portal,
                                           String pvePre, boolean startSpeechSearch, Bundle hotWord,
                                           String defaultSearchType, String currentTabId) {
        startSearchActivity(context, portal, pvePre, startSpeechSearch, hotWord, defaultSearchType, currentTabId, null);
    }

    public static void startSearchActivity(Context context, String portal,
                                           String pvePre, boolean startSpeechSearch, Bundle hotWord,
                                           String defaultSearchType, String currentTabId, String viewHint) {
        try {
            Intent intent = new Intent(context, SearchHomeActivity.class);
            intent.putExtra("portal", portal);
            intent.putExtra("pve_pre", pvePre);
            intent.putExtra("start_speech_search", startSpeechSearch);

            // 搜索热词放在extras中
            if (hotWord != null && !hotWord.isEmpty()) {
                intent.putExtra("cur_hot_word", hotWord);
            }

            if (!TextUtils.isEmpty(defaultSearchType)) {
                intent.putExtra("default_search_type", defaultSearchType);
            }

            if (!TextUtils.isEmpty(currentTabId)) {
                intent.putExtra("current_tab_id", currentTabId);
            }

            if (!TextUtils.isEmpty(viewHint)) {
                intent.putExtra("search_view_hint", viewHint);
            }

            // Any exception from building or starting the Intent is caught and dropped, so the
            // caller gets no sign that the screen did not open.
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
