package funu;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talnero.core.lang.AppContext;
import com.talnero.sdkfeedback.model.FeedbackMessage;
import com.talnero.sdkfeedback.model.FeedbackSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's feedback store: sessions and their messages in a local database ("feedback.db").
 * Sessions come latest first, a page at a time; a message is matched by its local id when it has
 * one, else by its server id.
 */
public class FeedbackManager extends SQLiteOpenHelper implements FeedbackStore {
    private static final int PAGE_SIZE = 20;
    private static volatile FeedbackManager instance;

    private FeedbackManager(Context context) {
        super(context, "feedback.db", null, 1);
    }

    public static FeedbackManager getInstance() {
        if (instance == null) {
            synchronized (FeedbackManager.class) {
                if (instance == null) {
                    instance = new FeedbackManager(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE session (sid TEXT PRIMARY KEY, portal TEXT, category TEXT, content TEXT,"
                + " timestamp INTEGER, status TEXT, feedback_type INTEGER)");
        db.execSQL("CREATE TABLE message (mkey TEXT PRIMARY KEY, id TEXT, sid TEXT, content TEXT, local_id TEXT,"
                + " timestamp INTEGER, sender TEXT, send_status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized FeedbackSession getSession(String sid) {
        List<FeedbackSession> sessions = querySessions("sid = ?", new String[]{sid}, null);
        return sessions.isEmpty() ? null : sessions.get(0);
    }

    @Override
    public synchronized List<FeedbackSession> getSessions(int offset) {
        return querySessions(null, null, offset + "," + PAGE_SIZE);
    }

    @Override
    public synchronized int getSessionCount() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "session");
    }

    @Override
    public synchronized List<FeedbackMessage> getMessages(String sid) {
        List<FeedbackMessage> messages = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("message", null, "sid = ?", new String[]{sid}, null, null, "timestamp ASC")) {
            while (c.moveToNext()) {
                FeedbackMessage message = new FeedbackMessage(c.getString(c.getColumnIndexOrThrow("id")), sid,
                        c.getString(c.getColumnIndexOrThrow("content")), c.getString(c.getColumnIndexOrThrow("local_id")),
                        c.getLong(c.getColumnIndexOrThrow("timestamp")), c.getString(c.getColumnIndexOrThrow("sender")));
                message.setSendStatus(FeedbackMessage.SendStatus.fromValue(c.getInt(c.getColumnIndexOrThrow("send_status"))));
                messages.add(message);
            }
        }
        return messages;
    }

    @Override
    public synchronized int getMessageCount() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "message");
    }

    /** Saves the first count sessions of the list. */
    @Override
    public synchronized void saveSessions(int count, List<FeedbackSession> sessions) {
        for (int i = 0; i < count && i < sessions.size(); i++) {
            updateSession(sessions.get(i));
        }
    }

    /** Stores the message with the given status, replacing the stored copy of it. */
    @Override
    public synchronized void updateStatus(FeedbackMessage message, FeedbackMessage.SendStatus status) {
        message.setSendStatus(status);
        ContentValues values = new ContentValues();
        values.put("mkey", keyOf(message));
        values.put("id", message.getId());
        values.put("sid", message.getSessionId());
        values.put("content", message.getContent());
        values.put("local_id", message.getLocalId());
        values.put("timestamp", message.getUpdateTimestamp());
        values.put("sender", message.getFrom());
        values.put("send_status", status.getValue());
        getWritableDatabase().insertWithOnConflict("message", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Stores the session's messages that it doesn't hold yet, as sent, and gives those back. */
    @Override
    public synchronized List<FeedbackMessage> addMessages(FeedbackSession session, List<FeedbackMessage> messages) {
        List<FeedbackMessage> added = new ArrayList<>();
        for (FeedbackMessage message : messages) {
            if (DatabaseUtils.queryNumEntries(getReadableDatabase(), "message", "mkey = ?", new String[]{keyOf(message)}) == 0) {
                updateStatus(message, FeedbackMessage.SendStatus.SENT);
                added.add(message);
            }
        }
        return added;
    }

    @Override
    public synchronized void updateSession(FeedbackSession session) {
        ContentValues values = new ContentValues();
        values.put("sid", session.getSid());
        values.put("portal", session.getPortal());
        values.put("category", session.getCategory());
        values.put("content", session.getContent());
        values.put("timestamp", session.getTimestamp());
        values.put("status", session.getStatus());
        values.put("feedback_type", session.getFeedbackType());
        getWritableDatabase().insertWithOnConflict("session", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Drops every kept session and message (the signed-in user's, when the login ends). */
    public synchronized void clear() {
        getWritableDatabase().delete("session", null, null);
        getWritableDatabase().delete("message", null, null);
    }

    private List<FeedbackSession> querySessions(String selection, String[] args, String limit) {
        List<FeedbackSession> sessions = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("session", null, selection, args, null, null, "timestamp DESC", limit)) {
            while (c.moveToNext()) {
                FeedbackSession session = new FeedbackSession(c.getString(c.getColumnIndexOrThrow("sid")),
                        c.getString(c.getColumnIndexOrThrow("portal")), c.getString(c.getColumnIndexOrThrow("category")),
                        c.getString(c.getColumnIndexOrThrow("content")), c.getLong(c.getColumnIndexOrThrow("timestamp")),
                        c.getString(c.getColumnIndexOrThrow("status")));
                session.setFeedbackType(c.getInt(c.getColumnIndexOrThrow("feedback_type")));
                sessions.add(session);
            }
        }
        return sessions;
    }

    private static String keyOf(FeedbackMessage message) {
        String localId = message.getLocalId();
        return localId == null || localId.isEmpty() ? message.getId() : localId;
    }
}
