package funu;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The database plug-in's work for the Flutter side: a call runs on a database (Request) under the
 * plug-in's lock, its SQL and arguments read from the call ("sql", "arguments"), and its answer
 * goes back on the main thread (TaskCallback).
 */
class TaskManager {
    static final Object LOCK = new Object();
    /** The lock of the database files' work; the plug-in's one lock. */
    static final Object databaseLock = LOCK;
    /** LogSettings' level of the plug-in's log. */
    static int logLevel;
    /** The connection id of the database that was worked on last. */
    static int databaseId;

    /** Closes the database. */
    void handleRequest(Request database) {
        databaseId = database.connectionId;
        if (LogSettings.isLoggingEnabled(logLevel)) {
            Log.d("Sqflite", database.getLogPrefix() + "closing " + database.path);
        }
        database.close();
    }

    /** Closes the database before its file goes. */
    void executeNext(Request database) {
        handleRequest(database);
    }

    /** Runs the call's SQL, which returns no rows; the answer is null. */
    static void runRequest(TaskManager manager, Request database, FlutterChannelBridge operation) {
        SqlCommand command = new SqlCommand(operation.call("sql"), operation.call("arguments"));
        try {
            database.getWritableDatabase().execSQL(command.getSql(), command.getConvertedArgs());
            operation.onEvent((Object) null);
        } catch (Exception e) {
            operation.onEvent("sqlite_error", e.getMessage(), command.toString());
        }
    }

    /** Runs the call's query; the answer is its rows, each a map of column to value. */
    static void dispatchRequest(TaskManager manager, Request database, FlutterChannelBridge operation) {
        SqlCommand command = new SqlCommand(operation.call("sql"), operation.call("arguments"));
        try (Cursor cursor = database.getDatabase().rawQuery(command.getSql(), command.getArgumentStrings())) {
            List<Map<String, Object>> rows = new ArrayList<>();
            while (cursor.moveToNext()) {
                Map<String, Object> row = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.put(cursor.getColumnName(i), value(cursor, i));
                }
                rows.add(row);
            }
            operation.onEvent(rows);
        } catch (Exception e) {
            operation.onEvent("sqlite_error", e.getMessage(), command.toString());
        }
    }

    private static Object value(Cursor cursor, int column) {
        switch (cursor.getType(column)) {
            case Cursor.FIELD_TYPE_INTEGER:
                return cursor.getLong(column);
            case Cursor.FIELD_TYPE_FLOAT:
                return cursor.getDouble(column);
            case Cursor.FIELD_TYPE_STRING:
                return cursor.getString(column);
            case Cursor.FIELD_TYPE_BLOB:
                return cursor.getBlob(column);
            default:
                return null;
        }
    }

    /** Told that the Flutter side called a method that the plug-in doesn't have. */
    interface MissingMethodListener {
        void onEvent();
    }

    /**
     * A call's answer, handed to the Flutter side's result on the main thread; onResult is a
     * value's answer.
     */
    static class TaskCallback implements MethodChannel.Result {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final MethodChannel.Result result;
        final MissingMethodListener listener;

        TaskCallback(MethodChannel.Result result) {
            this.result = result;
            this.listener = result::notImplemented;
        }

        void onResult(Object value) {
            handler.post(() -> result.success(value));
        }

        @Override
        public void success(Object value) {
            onResult(value);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            handler.post(() -> result.error(errorCode, errorMessage, errorDetails));
        }

        @Override
        public void notImplemented() {
            handler.post(listener::onEvent);
        }
    }
}
