package funu;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;
import com.talnero.sdkrate.RateTracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The rating dialog's presenter. The issue lists come from the "rate_issues" config, a JSON
 * object that maps each rating type to its issues ({"key", "value"} objects).
 */
public class RatePresenterImpl implements RatePresenter {
    private final RateDialogView view;
    private final Map<String, List<KeyValueItem>> issues = new ConcurrentHashMap<>();
    private RateTracker tracker;

    public RatePresenterImpl(RateDialogView view) {
        this.view = view;
    }

    @Override
    public void setRateTracker(RateTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void loadData() {
        String config = ConfigHelper.getConfig(AppContext.getContext(), "rate_issues");
        if (TextUtils.isEmpty(config)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(config);
            for (String type : view.getTagKeyList()) {
                JSONArray array = json.optJSONArray(type);
                List<KeyValueItem> list = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    list.add(new KeyValueItem(array.getJSONObject(i)));
                }
                issues.put(type, list);
            }
        } catch (JSONException e) {
            issues.clear();
        }
    }

    @Override
    public List<KeyValueItem> getIssues(String type) {
        List<KeyValueItem> list = type == null ? null : issues.get(type);
        return list == null ? Collections.<KeyValueItem>emptyList() : list;
    }

    @Override
    public void submitRate(String type, int stars, String[] chosenKeys, String content) {
        if (tracker != null) {
            tracker.trackRate("rate", type, null, chosenKeys, null, null, stars, content);
        }
    }

    @Override
    public void startFeedback(Context context, String portal, int stars, String tags, String extra, String appId) {
        if (tracker != null) {
            tracker.launchRate(context, portal, stars, tags, extra, appId);
        }
    }

    @Override
    public List<RateTipInfo> buildTips(String values, int defaultValuesRes, int[] titleResIds) {
        Context context = AppContext.getContext();
        List<String> subtitles = TextUtils.isEmpty(values) ? new ArrayList<String>() : Arrays.asList(values.split(","));
        String[] defaults = context.getResources().getStringArray(defaultValuesRes);
        List<RateTipInfo> tips = new ArrayList<>();
        for (int i = 0; i < titleResIds.length; i++) {
            String subtitle = i < subtitles.size() ? subtitles.get(i).trim() : i < defaults.length ? defaults[i] : "";
            tips.add(new RateTipInfo(i, context.getString(titleResIds[i]), subtitle));
        }
        return tips;
    }
}
