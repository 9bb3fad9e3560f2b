/*
 * Search bar that cycles hot words through a switcher and opens search when tapped. initView
 * builds a rounded grey background, inflates the layout and seeds a HotWordAdapter with a single
 * placeholder item whose id is kept in requestId. Attaching to a window registers with
 * HotWordManager and asks it to load, and onHotWordsLoaded swaps the loaded words into the
 * adapter. A tap comes back from HotWordAdapter through onHotWordClicked and needs a contract set
 * by setSearchViewContract. That contract supplies the search type, the tab ids and the portal
 * value used in both stats reports.
 */
package com.renvelix.main.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.talnero.UiExtensionsKt;
import com.talnero.search.SearchHomeActivity;

import funu.AppLaunchInfo;
import funu.HotWordManager;
import funu.PveStatsBuilder;
import funu.SearchContract;
import funu.SearchEngineManager;
import funu.SearchRecTypes;
import funu.StatsReporter;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import video.watchit.R;

/** 热词搜索条 */
public class ActionBarView extends LinearLayout implements HotWordManager.HotWordListener {

    private SearchContract contract;
    private Context context;
    private SwitcherAdapter<SearchRecTypes> hotWordAdapter = null;
    /**
     * Rewritten by each createPlaceholderItem call. HotWordAdapter compares clicked ids against it
     * case-insensitively, so tapping the placeholder sends a null hot word.
     */
    String requestId = ""; // 占位热词的id，点击的热词id与之相同时不传热词

    public ActionBarView(Context context) {
        this(context, null);
    }

    public ActionBarView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ActionBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        this.context = context;

        int groundCapper = UiExtensionsKt.getDimenPixelSize(R.dimen.lo);
        ViewCompat.setBackground(this, UiExtensionsKt.createRoundRectDrawable(
                Color.parseColor("#F3F5F6"), 0, 0, groundCapper));

        View.inflate(context, R.layout.oy, this);

        CustomViewSwitcher flipper = findViewById(R.id.b2t);
        if (flipper != null) {
            flipper.setAnimateFirstView(false);
            // The adapter starts with only the placeholder so the bar shows text before any hot
            // words arrive; after that the switcher rotates every 5 seconds.
            if (hotWordAdapter == null) {
                hotWordAdapter = new HotWordAdapter(
                        this, Collections.singletonList(createPlaceholderItem()), flipper);
            }
            flipper.setAdapter(hotWordAdapter)
                    .setSwitchInterval(5, TimeUnit.SECONDS)
                    .setInOutAnimations(R.anim.o, R.anim.p)
                    .startAutoSwitch();
        }
    }


    /** 获取搜索条占位item */
    private SearchRecTypes createPlaceholderItem() {
        // Builds the placeholder from a JSON object whose id comes from the elapsed-realtime clock
        // and whose title is a localized string. A failed put leaves that field out, and the
        // method returns null if SearchRecTypes throws on the object.
        JSONObject placeholderObj = new JSONObject();
        requestId = String.valueOf(SystemClock.elapsedRealtime());
        try {
            placeholderObj.putOpt("id", requestId);
            placeholderObj.putOpt("title", getContext().getString(R.string.abd));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            return new SearchRecTypes(placeholderObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The listener is added before load so that results delivered by load find this view
        // registered; onDetachedFromWindow removes it again.
        HotWordManager.getInstance().addListener(this);

        // 需要重新加载一次数据
        HotWordManager.getInstance().load();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        HotWordManager.getInstance().removeListener(this);
    }

    public void setSearchViewContract(SearchContract contract) {
        // The view stat is reported only when the contract goes from null to non-null. Replacing
        // one contract with another reports nothing, while clearing it and then setting a new one
        // reports again.
        boolean isInit = false;
        if (this.contract == null && contract != null) {
            isInit = true;
        }
        this.contract = contract;
        if (isInit) {
            PveStatsBuilder statsBuilder = PveStatsBuilder.forPage("/MainActivity");
            statsBuilder.addPath("/SearchBar");
            statsBuilder.addPath("/searcharea");
            StatsReporter.reportPve(statsBuilder.build(), null, getStatsExtras());
        }
    }

    public String getType() {
        return null;
    }

    @Override
    public void onHotWordsLoaded(List<SearchRecTypes> hotWords) {
        // A null or empty result is ignored, so the placeholder or the previous words stay on
        // screen.
        if (hotWordAdapter != null && hotWords != null && !hotWords.isEmpty()) {
            hotWordAdapter.replaceItems(hotWords);
        }
    }

    final void onHotWordClicked(String hotWord, String actionType, String actionValue) {
        // Taps are dropped when no contract is set or when its fragment is not visible to the
        // user.
        if (contract == null || !contract.fragmentVisibleToUser()) {
            return;
        }

        // hotWord is null for the placeholder, and the two action keys are added only when
        // non-empty, so empty values leave those keys out of the bundle.
        Bundle data = new Bundle();
        data.putString("hot_word", hotWord);
        if (!TextUtils.isEmpty(actionType)) {
            data.putString("hot_word_action_type", actionType);
        }
        if (!TextUtils.isEmpty(actionValue)) {
            data.putString("hot_word_action_value", actionValue);
        }

        SearchEngineManager.setCurrentNaviId(SearchEngineManager.getCurrentNaviId());

        String type = contract.getSearchType();
        String pveCur = contract.getFragmentTabId();
        String searchPveCur = contract.getSearchPveCur();
        SearchHomeActivity.startSearchActivity(context, pveCur, searchPveCur, false, data, type, type);

        PveStatsBuilder statsBuilder = PveStatsBuilder.forPage("/MainActivity");
        statsBuilder.addPath("/SearchBar");
        statsBuilder.addPath("/searcharea");
        StatsReporter.reportPveClick(statsBuilder.build(), null, buildSearchStats(hotWord));
    }


    /**
     * Returns null without a contract. Otherwise it returns portal, carousel_query and launch_gap
     * in that insertion order, and carousel_query may be null for the placeholder.
     */
    private LinkedHashMap<String, String> buildSearchStats(String carouselQuery) {
        if (contract != null) {
            String pveCur = contract.getFragmentTabId();
            LinkedHashMap<String, String> extra = new LinkedHashMap<>();
            extra.put("portal", pveCur);
            extra.put("carousel_query", carouselQuery);
            extra.put("launch_gap", getLaunchGap());
            return extra;
        }
        return null;
    }

    private String getLaunchGap() {
        // Buckets the seconds since launch, treating both clock values as milliseconds: 4 s gives
        // "10", 25 s gives "30", and 30 s or more gives "-1".
        long gap = TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime() - AppLaunchInfo.instance.getLaunchTime());
        if (gap < 10) {
            return "10";
        } else if (gap < 30) {
            return "30";
        }
        return "-1";
    }

    private LinkedHashMap<String, String> getStatsExtras() {
        if (contract == null) return null;
        String pveCur = contract.getFragmentTabId();
        LinkedHashMap<String, String> extra = new LinkedHashMap<>();
        extra.put("portal", pveCur);
        return extra;
    }
}
