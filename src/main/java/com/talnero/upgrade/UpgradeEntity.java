package com.talnero.upgrade;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.core.ConfigHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An app upgrade on offer: its version code, its release notes by language ("default" for any
 * other), and the path of an installer that a nearby device shared (empty: from the store).
 */
public class UpgradeEntity {
    /** A release note: its lines. */
    public static class ReleaseNote {
        public List<String> lines = new ArrayList<>();
    }

    public int versionCode;
    public Map<String, ReleaseNote> releaseNotes;
    public String peerPath;
    public boolean force;
    private final String source;

    public UpgradeEntity(int versionCode, String source) {
        this.versionCode = versionCode;
        this.source = source;
    }

    /** Where the offer came from ("cloud": the cloud config). */
    public String getSource() {
        return source;
    }

    /**
     * The upgrade that the cloud config offers: "upgrade_version_code", with
     * "upgrade_release_notes" ({"en": ["line", ...], "default": [...]}) and "upgrade_force";
     * null when no version is offered.
     */
    public static UpgradeEntity fromConfig(Context context) {
        long versionCode = ConfigHelper.getLong(context, "upgrade_version_code", 0L);
        if (versionCode <= 0) {
            return null;
        }
        UpgradeEntity entity = new UpgradeEntity((int) versionCode, "cloud");
        entity.force = ConfigHelper.getBoolean(context, "upgrade_force", false);
        String notes = ConfigHelper.getString(context, "upgrade_release_notes", null);
        if (!TextUtils.isEmpty(notes)) {
            try {
                JSONObject json = new JSONObject(notes);
                entity.releaseNotes = new HashMap<>();
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String language = keys.next();
                    JSONArray lines = json.optJSONArray(language);
                    ReleaseNote note = new ReleaseNote();
                    for (int i = 0; lines != null && i < lines.length(); i++) {
                        note.lines.add(lines.optString(i));
                    }
                    entity.releaseNotes.put(language, note);
                }
            } catch (JSONException e) {
                entity.releaseNotes = null;
            }
        }
        return entity;
    }
}
