/*
 * Reads and writes key/value configuration by two separate routes. The first is a SQLite "config"
 * table reached through a database the caller passes in. The second is a ConfigStore4 created in
 * the constructor, used for map saves and single-key lookups. The two routes share no state.
 */
package funu;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talnero.ads.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConfigStore2 {
	
	public boolean insertConfig(SQLiteDatabase db, String k, String v) {
		Assertions.assertNotNull(db);
		try {
			ContentValues values = new ContentValues();

			values.put("key", k);
			values.put("value", v);

			// replace returns the new row id, or -1 on failure, so row > 0 means success.
			long row = db.replace("config", null, values);
			return row > 0;
		} catch (Exception e) {
			AppLogger.log("ShareIt.Config", "insert ad config error : " + e.getMessage());
		}

		return false;
	}

	public List<ConfigEntry> loadConfigs(SQLiteDatabase db) {
		Assertions.assertNotNull(db);

		List<ConfigEntry> list = new ArrayList<ConfigEntry>();
		Cursor c = null;
		try {
			c = db.query("config", null, null, null, null, null, null);

			// An empty table gives null, not an empty list, just as a query failure does. The
			// finally block still closes the cursor.
			if (!c.moveToFirst()) {
				return null;
			}

			do {
				String key = c.getString(c.getColumnIndex("key"));
				String value = c.getString(c.getColumnIndex("value"));
				list.add(new ConfigEntry(key, value));

			} while (c.moveToNext());
		} catch (Exception e) {
			list = null;
		} finally {
			CommonUtils.closeCursor(c);
		}

		return list;
	}
	
	private ConfigStore4 store;
	
	public ConfigStore2() {
		store = new ConfigStore4();
	}
	
	public boolean saveAll(Map<String, String> configs) {
        try {
            if (store != null) {
                store.updateConfig(configs);
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
	
	public String getValue(String key) {
		String value = "";
		// With no store the result is the empty string. A value the store returns is passed on
		// unchanged, null included.
		if(store != null) {
			value = store.getConfig(key);
		}
		return value;
	}
	
	public String getConfigVersion() {
	    return getValue("config_version");
	}
}
