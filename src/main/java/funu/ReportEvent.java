/*
 * Record of one notification event. It can be built from values or from a database row, and
 * written out as content values or JSON. The abTest string goes into the table's extra column, and
 * the Cursor constructor reads it back from there. The row form therefore round-trips notifyId,
 * eventName, eventTime and abTest. The separate extra field is written to neither the row nor the
 * JSON.
 */
package funu;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportEvent {
    public String notifyId;
    public String eventName;
    public long eventTime;
    public String abTest = "";
    public String extra = null;

    public ReportEvent(String id, String eventName, String abtest) {
        this.notifyId = id;
        this.eventName = eventName;
        this.abTest = abtest;
        // The time is taken at construction, not when the event is stored or sent.
        this.eventTime = System.currentTimeMillis();
    }

    public ReportEvent(String id, String eventName, String abtest, String extra) {
        this.notifyId = id;
        this.eventName = eventName;
        this.abTest = abtest;
        this.eventTime = System.currentTimeMillis();
        this.extra = extra;
    }


    /**
     * The cursor must already be on a row that includes all four columns. The extra field keeps
     * its default null here.
     */
    public ReportEvent(Cursor cursor) {
        this.notifyId = cursor.getString(cursor.getColumnIndex(NotifyEventTable.NOTIFY_ID));
        this.eventName = cursor.getString(cursor.getColumnIndex(NotifyEventTable.EVENT_NAME));
        this.eventTime = cursor.getLong(cursor.getColumnIndex(NotifyEventTable.EVENT_TIME));
        this.abTest = cursor.getString(cursor.getColumnIndex(NotifyEventTable.EXTRA));
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(NotifyEventTable.NOTIFY_ID, notifyId);
        values.put(NotifyEventTable.EVENT_NAME, eventName);
        values.put(NotifyEventTable.EVENT_TIME, eventTime);
        values.put(NotifyEventTable.EXTRA, abTest);
        return values;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // A JSON error is printed, and the object is returned with whatever keys were added before
        // it.
        try {
            json.put("notify_id", notifyId);
            json.put("event_name", eventName);
            json.put("event_time", eventTime);
            json.put("abtest", abTest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        // The label extra here shows the abTest value.
        return "ReportStatus{" +
                "notifyId='" + notifyId + '\'' +
                ", eventName='" + eventName + '\'' +
                ", eventTime=" + eventTime +
                ", extra='" + abTest + '\'' +
                '}';
    }
}
