/*
 * Notification record built from a server JSON object or a database row, and written back to a row
 * through toContentValues. The inherited base fields hold notification data under other names:
 * title holds the notify id, subtitle the thumbnail URL, iconUrl the title text, linkUrl the
 * description or content, and label the ticker. The cursor constructor and toContentValues use the
 * same column mapping, so a row written and read back gives the same values.
 */
package funu;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoNotifyItem extends BaseItem {
    // 子类新增的
    public String type;
    public String itemId;
    public long validTime;
    public String extra = "";
    public int status = 0;
    public int showCount; //统计展示次数

    public VideoNotifyItem(JSONObject json) throws JSONException {
        // optString and optLong do not throw for missing keys: an absent string becomes empty,
        // including extra, and an absent valid_time becomes 0. status and showCount keep their
        // default of 0.
        this.itemId = json.optString("item_id");
        this.title = json.optString("notify_id");
        this.subtitle = json.optString("thumb_url");
        this.iconUrl = json.optString("title");
        this.linkUrl = json.optString("description");
        this.label = json.optString("ticker");
        this.type = json.optString("item_type");
        this.validTime = json.optLong("valid_time");
        this.extra = json.optString("abtest");
    }

    /**
     * Columns are looked up by name, so the cursor must already be on a row that has every listed
     * column; getColumnIndex returns -1 for a missing one.
     */
    public VideoNotifyItem(Cursor cursor) {
        this.title = cursor.getString(cursor.getColumnIndex(NotifyTable.notifyId));
        this.itemId = cursor.getString(cursor.getColumnIndex(NotifyTable.itemId));
        this.iconUrl = cursor.getString(cursor.getColumnIndex(NotifyTable.title));
        this.linkUrl = cursor.getString(cursor.getColumnIndex(NotifyTable.content));
        this.label = cursor.getString(cursor.getColumnIndex(NotifyTable.ticker));
        this.subtitle = cursor.getString(cursor.getColumnIndex(NotifyTable.thumbUrl));
        this.type = cursor.getString(cursor.getColumnIndex(NotifyTable.type));
        this.validTime = cursor.getLong(cursor.getColumnIndex(NotifyTable.validTime));
        this.extra = cursor.getString(cursor.getColumnIndex(NotifyTable.extra));
        this.status = cursor.getInt(cursor.getColumnIndex(NotifyTable.status));
        this.showCount = cursor.getInt(cursor.getColumnIndex(NotifyTable.shows));
    }

    public VideoNotifyItem() {
    }

    /**
     * Writes all eleven columns, including status and showCount, so saving these values stores the
     * in-memory counts over any stored ones.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(NotifyTable.notifyId, title);
        values.put(NotifyTable.itemId, itemId);
        values.put(NotifyTable.title, iconUrl);
        values.put(NotifyTable.content, linkUrl);
        values.put(NotifyTable.ticker, label); //ticker
        values.put(NotifyTable.thumbUrl, subtitle);
        values.put(NotifyTable.type, type);
        values.put(NotifyTable.validTime, validTime);
        values.put(NotifyTable.extra, extra);
        values.put(NotifyTable.status, status);
        values.put(NotifyTable.shows, showCount);
        return values;
    }

    @Override
    public String toString() {
        // Prints title under the label notifyId, following the mapping above; iconUrl, linkUrl,
        // label and subtitle are left out.
        return "VideoNotifyItem{" +
                "notifyId='" + title + '\'' +
                "itemId='" + itemId + '\'' +
                ", type='" + type + '\'' +
                ", validTime=" + validTime +
                ", extra='" + extra + '\'' +
                ", status=" + status +
                ", showCount=" + showCount +
                '}';
    }
}
