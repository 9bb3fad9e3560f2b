package funu;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.adcs.entity.CommitEntity;
import com.talnero.ads.adcs.entity.EventEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The collected events waiting for upload ("adcs.db"): the commits (batches) in the order they were
 * made, and each commit's events in the order they came.
 */
public class EventStore extends SQLiteOpenHelper {
    private static volatile EventStore instance;

    private EventStore(Context context) {
        super(context, "adcs.db", null, 1);
    }

    public static EventStore getInstance() {
        if (instance == null) {
            synchronized (EventStore.class) {
                if (instance == null) {
                    instance = new EventStore(ContextHolder.getContext().getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS adcs_commit (commit_id TEXT PRIMARY KEY, create_time INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS adcs_event (commit_id TEXT NOT NULL, type TEXT, name TEXT, time INTEGER, params TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    public synchronized void addCommit(CommitEntity commit) {
        ContentValues values = new ContentValues();
        values.put("commit_id", commit.getCommitId());
        values.put("create_time", commit.getCreateTime());
        getWritableDatabase().insertWithOnConflict("adcs_commit", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public synchronized void addEvent(String commitId, EventEntity event) {
        ContentValues values = new ContentValues();
        values.put("commit_id", commitId);
        values.put("type", event.getType().name());
        values.put("name", event.getName());
        values.put("time", event.getTime());
        values.put("params", new JSONObject(event.getParams()).toString());
        getWritableDatabase().insert("adcs_event", null, values);
    }

    /** At most limit commits, oldest first. */
    public synchronized List<CommitEntity> getCommits(int limit) {
        List<CommitEntity> commits = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("adcs_commit", new String[]{"commit_id", "create_time"},
                null, null, null, null, "create_time, rowid", String.valueOf(limit))) {
            while (c.moveToNext()) {
                commits.add(new CommitEntity(c.getString(0), c.getLong(1)));
            }
        }
        return commits;
    }

    public synchronized List<EventEntity> getEvents(String commitId) {
        List<EventEntity> events = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("adcs_event", new String[]{"type", "name", "time", "params"},
                "commit_id = ?", new String[]{commitId}, null, null, "rowid")) {
            while (c.moveToNext()) {
                events.add(new EventEntity(EventEntity.Type.valueOf(c.getString(0)), c.getString(1), c.getLong(2), params(c.getString(3))));
            }
        }
        return events;
    }

    /** Drops the commits and their events. */
    public synchronized void removeCommits(List<String> commitIds) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (String id : commitIds) {
                db.delete("adcs_event", "commit_id = ?", new String[]{id});
                db.delete("adcs_commit", "commit_id = ?", new String[]{id});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized void removeCommitsBefore(long time) {
        List<String> old = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("adcs_commit", new String[]{"commit_id"}, "create_time < ?",
                new String[]{String.valueOf(time)}, null, null, null)) {
            while (c.moveToNext()) {
                old.add(c.getString(0));
            }
        }
        removeCommits(old);
    }

    private static Map<String, String> params(String text) {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject json = new JSONObject(text == null ? "{}" : text);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, json.optString(key));
            }
        } catch (JSONException e) {
        }
        return params;
    }
}
