package funu;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnero.ads.ContextHolder;

import java.util.List;

import org.json.JSONArray;

/**
 * The creative ids (cids) of the ads the server named: each ad id's cid, and the last list of
 * cids as a whole.
 */
public class AdCidStore {
    private static final AdCidStore instance = new AdCidStore();

    public static AdCidStore getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return ContextHolder.getContext().getSharedPreferences("ad_cids", Context.MODE_PRIVATE);
    }

    public void put(String adId, String cid) {
        prefs().edit().putString(adId, cid).apply();
    }

    /** Replaces the saved list of cids. */
    public void saveCids(List<String> cids) {
        prefs().edit().putString("cid_list", new JSONArray(cids).toString()).apply();
    }
}
