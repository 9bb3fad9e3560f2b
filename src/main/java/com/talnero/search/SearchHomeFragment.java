/*
 * Search home screen fragment. It reads its launch arguments, finds or creates a
 * SearchCloudFragment child, and wires the child and the SearchView to one shared
 * HotSearchPresenter. It starts, pauses and ends that presenter along with its own lifecycle. The
 * SearchView asks for the record permission through onRequestRecordPermission, and the result then
 * starts speech, asks once more, or shows a dialog that leads to settings. Build it with
 * createFragment so the argument keys match the ones onViewCreated reads.
 */
package com.talnero.search;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lenovo.anyshare.search.speech.RecordPermissionListener;
import com.lenovo.anyshare.widget.dialog.custom.PermissionDialogFragment;
import com.talnero.base.fragment.BaseFragment;
import com.talnero.search.bean.SearchType;
import com.talnero.search.fragment.SearchCloudFragment;
import com.talnero.search.view.SearchView;

import funu.HotSearchPresenter;
import funu.NoOpSearchListener;
import funu.PveStatsBuilder;
import funu.SearchPresenter;
import funu.StatsReporter;

import video.watchit.R;

/**
 * 搜索主页面
 */
public class SearchHomeFragment extends BaseFragment
        implements RecordPermissionListener {
    private String mPortal;
    private String mReferrer;
    /**
     * Package-visible so that SearchViewDelayRunnable can start speech on it.
     */
    SearchView mSearchView;
    private Bundle hotWord = null;
    // 默认的搜索类型
    private String mDefSearchType = null;
    private static int mLastSelectedPosition = 0;

    private String mTabId = null;
    private String mSearchViewHint = null;

    private SearchCloudFragment mSearchFragment;
    /**
     * Shared presenter set on both the child fragment and the search view. It is created in
     * onViewCreated, and onPause and onDestroy assume it is non-null.
     */
    private HotSearchPresenter mSearchHomeDelegate;

    /**
     * onRequestPermissionsResult matches this code to tell record-audio results apart from all
     * others.
     */
    private final int REQUEST_CODE_RECORD_PERMISSION = 1;
    /**
     * Lets the result handler repeat the system request at most once per fragment instance while a
     * rationale can still be shown.
     */
    private boolean mFirstTimeShowPermission = true;


    /**
     * 创建搜索主页的fragment
     */
    public static SearchHomeFragment createFragment(String portal, String referrer, boolean isNeedToStartSpeech,
                                                    Bundle extras, String defaultSearchType, String tabId, String viewHint) {
        // Stores a hot-word bundle only when it is non-null, and type, tab and hint only when they
        // are non-empty, so onViewCreated reads null for any that were left out.
        SearchHomeFragment fragment = new SearchHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("portal", portal);
        bundle.putString("referrer", referrer);
        bundle.putBoolean("start_speech_search", isNeedToStartSpeech);
        if (extras != null) {
            bundle.putBundle("cur_hot_word", extras);
        }
        if (!TextUtils.isEmpty(defaultSearchType)) {
            bundle.putString("default_search_type", defaultSearchType);
        }
        if (!TextUtils.isEmpty(tabId)) {
            bundle.putString("current_tab_id", tabId);
        }
        if (!TextUtils.isEmpty(viewHint)) {
            bundle.putString("search_view_hint", viewHint);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows the app's own record-permission dialog, which can be cancelled and has a cancel
     * button. Its OK handler opens settings and reports under the /LocalMedia/Voicepower path
     * built here.
     */
    private void showPermissionDialog() {
        PveStatsBuilder pveBuilder = PveStatsBuilder.create();
        pveBuilder.append("/LocalMedia");
        pveBuilder.append("/Voicepower");
        final String currentPve = pveBuilder.build();
        PermissionDialogFragment.Builder builder = PermissionDialogFragment.builder();
        builder.setPermissionTypes(
                new PermissionDialogFragment.PermissionType[]{
                        PermissionDialogFragment.PermissionType.RECORD});
        builder.setCouldCancel(true);
        builder.setShowCancel(true);
        builder.setOnOkListener(new PermissionOkListener(this, currentPve));
        builder.show(getActivity(), "", currentPve);
    }


    @Override
    protected int getContentViewLayout() {
        return R.layout.v_;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        boolean startSpeechSearch = false;
        if (args != null) {
            mPortal = args.getString("portal");
            mReferrer = args.getString("referrer");
            startSpeechSearch = args.getBoolean("start_speech_search", false);

            hotWord = args.getBundle("cur_hot_word");
            mDefSearchType = args.getString("default_search_type");
            mTabId = args.getString("current_tab_id");
            mSearchViewHint = args.getString("search_view_hint");

        }

        SearchType searchType = SearchType.getSearchType(mDefSearchType);

        mSearchView = view.findViewById(R.id.apn);

        // Reuses a child restored under the same tag, so recreation does not stack a second copy.
        // Otherwise a new child is created with this fragment's own arguments.
        mSearchFragment = (SearchCloudFragment) getChildFragmentManager().findFragmentByTag("search_video_fragment");
        if (mSearchFragment == null) {
            mSearchFragment = (SearchCloudFragment) Fragment.instantiate(getActivity(), SearchCloudFragment.class.getName(), getArguments());
        }

        // The default search type drives the SearchPresenter, while the tab id is converted on its
        // own for the HotSearchPresenter.
        mSearchHomeDelegate = new HotSearchPresenter(new SearchPresenter(mSearchFragment, "", searchType, mPortal), new NoOpSearchListener(mSearchView), mSearchFragment, mSearchView, SearchType.getSearchType(mTabId));

        mSearchFragment.setSearchPresenter(mSearchHomeDelegate);

        mSearchView.setPresenter(mSearchHomeDelegate);
        // A restored child is only shown; a new one is added under the tag looked up above.
        if (mSearchFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().show(mSearchFragment).commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction().add(R.id.w5, mSearchFragment, "search_video_fragment").commitAllowingStateLoss();
        }

        // Input focus, with a delay argument of 200, is requested only when speech is not being
        // started.
        if (!startSpeechSearch) {
            mSearchView.requestInputFocus(true, 200);
        }
        if (hotWord != null) {
            mSearchView.setHotWord(hotWord);
        }
        // start runs before the first onSearchTypeChanged call, which passes the default type and
        // an empty string.
        mSearchHomeDelegate.start();
        mSearchHomeDelegate.onSearchTypeChanged(searchType, "");
        mSearchView.setSpeechPermissionListener(this);
        mSearchView.setPortal(mPortal);
        mSearchView.setHint(mSearchViewHint);

        if (startSpeechSearch) {
            // post defers starting speech until after this method has returned and the view has
            // been set up.
            mSearchView.post(new SearchViewDelayRunnable(this));
        }
    }

    /**
     * Both result paths report under /LocalMedia/SysDialog, and other request codes go to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PveStatsBuilder pveBuilder = PveStatsBuilder.create();
        pveBuilder.append("/LocalMedia");
        pveBuilder.append("/SysDialog");
        final String currentPve = pveBuilder.build();
        if (requestCode == REQUEST_CODE_RECORD_PERMISSION) {
            // Empty arrays are reported as a cancel, and nothing else happens.
            if (permissions.length < 1 || grantResults.length < 1) {
                StatsReporter.reportEvent(currentPve, "permission_record", "/cancel", null);
                return;
            }
            String recordPermission = permissions[0];
            // Only the first entry is checked, which is the single permission this fragment
            // requests.
            if (recordPermission.equals(Manifest.permission.RECORD_AUDIO) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mSearchView.startSpeech(false);
                StatsReporter.reportEvent(currentPve, "permission_record", "/ok", null);
            } else {
                int sdk = android.os.Build.VERSION.SDK_INT;
                // Above API 23, a denial with no rationale allowed shows the settings dialog.
                // While a rationale is allowed, the request is repeated only the first time, and
                // later denials are only reported. At API 23 or below the dialog is always shown.
                if (sdk > 23) {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                        showPermissionDialog();
                    } else if (mFirstTimeShowPermission) {
                        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CODE_RECORD_PERMISSION);
                        mFirstTimeShowPermission = false;
                    }
                } else {
                    showPermissionDialog();
                }
                StatsReporter.reportEvent(currentPve, "permission_record", "/cancel", null);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRequestRecordPermission() {
        // The SearchView calls this when speech needs the microphone, and the answer arrives in
        // onRequestPermissionsResult.
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CODE_RECORD_PERMISSION);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Ends the presenter; this assumes onViewCreated ran, since the field is set only there.
        mSearchHomeDelegate.end();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (mSearchView != null) {
            // Releases the search view before the view hierarchy is torn down.
            mSearchView.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        mSearchHomeDelegate.onPause();
    }
}
