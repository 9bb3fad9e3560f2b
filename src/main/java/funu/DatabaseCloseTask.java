/*
 * Runnable that, while holding TaskManager.databaseLock, passes the request to its owner's
 * executeNext, deletes the database file at the path, and then reports to the callback.
 */
package funu;

import android.util.Log;

// Closes the given database if any, then deletes the database file
class DatabaseCloseTask implements Runnable {
    final TaskManager owner;
    final Request database;
    final String path;
    final TaskManager.TaskCallback callback;

    DatabaseCloseTask(TaskManager owner, Request database, String path, TaskManager.TaskCallback callback) {
        this.owner = owner;
        this.database = database;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Holding the shared lock stops the hand-off and the deletion from interleaving with other
        // code that takes it.
        synchronized (TaskManager.databaseLock) {
            if (database != null) {
                owner.executeNext(database);
            }
            try {
                if (LogSettings.isLoggingEnabled(TaskManager.logLevel)) {
                    Log.d("Sqflite", "delete database " + path);
                }
                Request.deleteDatabase(path);
            } catch (Exception e) {
                Log.e("Sqflite", "error " + e + " while closing database " + TaskManager.databaseId);
            }
        }
        // Called with null after the lock is released, whether the delete succeeded or failed.
        callback.onResult(null);
    }
}
