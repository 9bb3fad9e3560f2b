/*
 * Builds and caches the ordered bottom navigation tabs. Fixed tabs come from static resource,
 * route and fragment tables; an optional activity tab comes from the "home_bottom_activity"
 * config, parsed with Gson. preloadActivityTab refreshes the activity bean under a lock and starts
 * fetching its icon into atomic references that the tab views read later: either a Glide drawable
 * stored through DrawableLoadListener, or a Lottie composition. getTabs builds the LinkedHashMap
 * once and reuses it until reloadTabs clears it. The index lookups rely on the map's insertion
 * order and return a fallback before the map exists.
 */
package com.renvelix.main.navi;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.renvelix.main.MainHomeTabFragment;
import com.renvelix.main.MainSubsFragment;
import com.renvelix.main.pc.MainPersonCenterFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.talnero.core.ConfigHelper;
import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.profile.message.ui.MessageCenterFragment;
import com.talnero.stats.CommonStats;

import funu.NaviTabBean;
import funu.TabNameProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import video.watchit.R;

public class NaviModel extends TabNameProvider {
    /**
     * Static tables keyed by tab id. The title table decides which ids become tabs; the route
     * table links ids to the route names that the index lookups also accept.
     */
    private static final Map<String, Integer> titleResMap = new HashMap<>();
    private static final Map<String, Integer> iconResMap = new HashMap<>();
    private static final Map<String, Integer> selectedIconResMap = new HashMap<>();
    private static final Map<String, Class<? extends Fragment>> fragmentClassMap = new HashMap<>();
    private static final Map<String, String> routeMap = new HashMap<>();
    /**
     * Both references are filled later by the preload paths and stay null until a load succeeds.
     */
    static final AtomicReference<Drawable> iconDrawable = new AtomicReference<>(null);
    private static final AtomicReference<LottieComposition> activityAnimRef = new AtomicReference<>(null);
    /**
     * Guards reads and writes of activityBean in preloadActivityTab and getCachedActivityBean.
     */
    private static final Object lock;
    private static NaviTabBean activityBean;

    /**
     * Null until getTabs first builds it, and null again after reloadTabs; its insertion order is
     * the displayed tab order.
     */
    private static Map<String, NaviTabBean> tabMap;

    static {
        titleResMap.put("m_home", R.string.agj);
        titleResMap.put("m_subs", R.string.agn);
        titleResMap.put("m_activity", R.string.agi);
        titleResMap.put("m_me", R.string.agk);
        titleResMap.put("m_notification", R.string.a0v);

        iconResMap.put("m_home", R.drawable.ajo);
        iconResMap.put("m_subs", R.drawable.ak2);
        iconResMap.put("m_me", R.drawable.ajr);
        iconResMap.put("m_notification", R.drawable.ak1);

        selectedIconResMap.put("m_home", R.drawable.a_y);
        selectedIconResMap.put("m_me", R.drawable.a_z);
        selectedIconResMap.put("m_notification", R.drawable.y_);

        fragmentClassMap.put("m_home", MainHomeTabFragment.class);
        fragmentClassMap.put("m_subs", MainSubsFragment.class);
        fragmentClassMap.put("m_me", MainPersonCenterFragment.class);
        fragmentClassMap.put("m_notification", MessageCenterFragment.class);

        routeMap.put("m_home", "navi_home");
        routeMap.put("m_subs", "navi_subs");
        routeMap.put("m_activity", "navi_bonus");
        routeMap.put("m_me", "navi_me");

        lock = new Object();
        activityBean = null;
    }

    public static void stat(String tabId) {
        TabNameProvider.stat(tabId);
    }

    /**
     * Matches each tab's id or route, ignoring case, and returns its position, or -1 for no match
     * or unbuilt tabs. With the activity tab present (home, subs, activity, notification, me),
     * "navi_bonus" gives 2 and "NAVI_ME" gives 4; without it, "navi_me" gives 3. m_notification
     * has no route, so only its id matches.
     */
    public static int findTabIndex(String tabIdOrRoute) {
        int index = 0;
        if (tabMap == null || TextUtils.isEmpty(tabIdOrRoute)) return -1;

        // Iterate in insertion order - should be okay.
        for (Map.Entry<String, NaviTabBean> tab : tabMap.entrySet()) {
            if (tabIdOrRoute.equalsIgnoreCase(tab.getKey()) || tabIdOrRoute.equalsIgnoreCase(routeMap.get(tab.getKey()))) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Returns -1, not a resource id, for unknown tab ids.
     */
    public static int getTitleResId(String tabId) {
        if (titleResMap.containsKey(tabId)) {
            return titleResMap.get(tabId);
        }
        return -1;
    }

    public static LottieComposition getActivityComposition() {
        return activityAnimRef.get();
    }

    /**
     * Builds the map on the first call. Callers get a read-only view backed by the cached map, so
     * a later reloadTabs also empties views handed out earlier.
     */
    public static Map<String, NaviTabBean> getTabs() {
        buildTabs();
        return Collections.unmodifiableMap(tabMap);
    }

    /**
     * Reads tabMap directly, so getTabs must have run first.
     */
    public static boolean hasSubsTab() {
        return tabMap.containsKey("m_subs");
    }

    /**
     * The next getTabs rebuilds the map, reusing the cached activity bean or loading one if none
     * is cached.
     */
    public static Map<String, NaviTabBean> reloadTabs() {
        if (tabMap != null) {
            tabMap.clear();
            tabMap = null;
        }

        return getTabs();
    }

    /**
     * Reloads the activity bean from config, replacing any cached one, so a removed config drops
     * the activity tab at the next build. It then starts an icon load by icon type: 0 preloads a
     * drawable through Glide and 1 fetches a Lottie composition. Other types, or an empty icon
     * URL, start nothing.
     */
    public static void preloadActivityTab() {
        synchronized (lock){
            NaviTabBean activity = loadActivityBean();
            Logger.debug("NaviModel", "preloadHomeActivityTab -----------------activity = " + activity);
            if (activity == null) {
                activityBean = null;
            } else {
                activityBean = activity;
            }
        }

        if (activityBean == null || TextUtils.isEmpty(activityBean.getIconUrl())) return;

        int type = activityBean.getIconType();
        String iconUrl = activityBean.getIconUrl();

        if (type == 0) {
            // Errors thrown while starting the request are printed and swallowed; the tab then has
            // no preloaded drawable.
            try {
                Glide.with(AppContext.getContext())
                        .asDrawable()
                        .load(iconUrl)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .apply(RequestOptions.formatOf(DecodeFormat.PREFER_ARGB_8888))
                        .addListener(new DrawableLoadListener())
                        .preload();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (type == 1) {
            try {
                LottieTask<LottieComposition> task = LottieCompositionFactory.fromUrl(AppContext.getContext(), iconUrl);
                if (task != null) {
                    // Only a successful load publishes a composition; a failure leaves the
                    // reference as it was.
                    task.addListener(value -> activityAnimRef.set(value));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Falls back to reading config and caches the result in activityBean until the next preload.
     */
    private static NaviTabBean getCachedActivityBean() {
        synchronized (lock) {
            if (activityBean != null) {
                return activityBean;
            } else {
                activityBean = loadActivityBean();
                return activityBean;
            }
        }
    }

    /**
     * Reports the tab id list to stats each time the list is built.
     */
    private static List<String> getTabIdList() {
        List<String> tabIds = buildTabIdList();
        CommonStats.reportNaviTabs(tabIds.toString());
        return tabIds;
    }

    /**
     * Fixed order, with the activity tab placed between subs and notification when a bean is
     * cached or can be loaded. This call is what loads the bean on the first build.
     */
    private static List<String> buildTabIdList() {
        List<String> tabs = new ArrayList<>();
        tabs.add("m_home");
        tabs.add("m_subs");
        // Add activity tab if exists.
        if (getCachedActivityBean() != null) {
            tabs.add("m_activity");
        }
        tabs.add("m_notification");
        tabs.add("m_me");

        return tabs;
    }

    /**
     * Does nothing when the map is already built. The activity tab reuses the cached bean object
     * itself; every other tab gets a new bean built from the static tables.
     */
    private static void buildTabs() {
        if (tabMap != null) return;


        tabMap = new LinkedHashMap<>();

        for (String tab : getTabIdList()) {
            if (!titleResMap.containsKey(tab)) {
                continue;
            }
            if ("m_activity".equals(tab)) {
                // Listing the tab id caches activityBean; it is null only if a concurrent preload
                // cleared it, and the tab is then skipped.
                if (activityBean != null) {
                    // Style 0 with a title gets one icon resource and every other case gets the
                    // other, matching the title-or-margin choice in
                    // NaviActivityTab.setActivityBean.
                    if (activityBean.getStyleType() == 0 && !TextUtils.isEmpty(activityBean.getActivityTitle())) {
                        activityBean.setIconRes(R.drawable.ajm);
                    } else {
                        activityBean.setIconRes(R.drawable.ajn);
                    }
                    activityBean.setRoute(routeMap.get(tab));
                    tabMap.put(tab, activityBean);
                }
            } else {
                NaviTabBean tabBean = new NaviTabBean(tab, routeMap.get(tab),
                        AppContext.getContext().getString(titleResMap.get(tab)),
                        iconResMap.get(tab), fragmentClassMap.get(tab));
                // Only home, me and notification have selected icons; no selected icon is set here
                // for subs.
                if (selectedIconResMap.containsKey(tab)) {
                    tabBean.setSelectedIconRes(selectedIconResMap.get(tab));
                }

                tabMap.put(tab, tabBean);
            }
        }
    }

    /**
     * Returns null when the config key is absent, its value is empty, the JSON raises
     * JsonSyntaxException, or the parsed bean has no action. Any activity bean it returns
     * therefore has an action to open.
     */
    private static NaviTabBean loadActivityBean() {
        if (!ConfigHelper.hasConfig(AppContext.getContext(), "home_bottom_activity")) {
            return null;
        }
        String str_bean = ConfigHelper.getString(AppContext.getContext(), "home_bottom_activity", "");
        NaviTabBean result = null;
        try {
            if (!TextUtils.isEmpty(str_bean)) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(str_bean, JsonObject.class);
                result = gson.fromJson(jsonObject, NaviTabBean.class);
                if (result == null || TextUtils.isEmpty(result.getAction())) {
                    result = null;
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Uses the same matching as findTabIndex, but falls back to 0, the first tab, for no match, an
     * empty route or unbuilt tabs.
     */
    public static int findTabIndexOrDefault(String route) {
        int index = 0;
        if (tabMap == null || TextUtils.isEmpty(route)) return 0;

        // Iterate in insertion order - should be okay.
        for (Map.Entry<String, NaviTabBean> tab : tabMap.entrySet()) {
            if (route.equalsIgnoreCase(tab.getKey()) || route.equalsIgnoreCase(routeMap.get(tab.getKey()))) {
                return index;
            }
            index++;
        }
        return 0;
    }

    public static Drawable getIconDrawable() {
        return iconDrawable.get();
    }
}
