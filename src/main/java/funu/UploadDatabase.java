/*
 * Opens upload_file.db at schema version 4 through one lazily built helper, created from
 * AppContext.get() on first use. The helper owns a single UploadTaskStore, handed out as
 * UploadTaskRepository. onCreate builds a table for uploads and one for multipart pieces, and
 * onUpgrade chains migration steps.
 */
package funu;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;

public class UploadDatabase extends SQLiteOpenHelper {
    public static final String TAG = "aha";

    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built helper to other
     * threads.
     */
    private static volatile UploadDatabase instance;

    private UploadTaskRepository uploadDao;

    private UploadDatabase(Context context) {
        // Raising the version needs a matching step in onUpgrade, which runs with the stored
        // version on the next open.
        super(context, "upload_file.db", null, 4);
        uploadDao = new UploadTaskStore(this);
    }

    public static UploadTaskRepository getUploadDao() {
        // The first call builds the helper. SQLiteOpenHelper opens the file, running onCreate or
        // onUpgrade, only when a database is first requested.
        return getInstance().uploadDao;
    }

    public static UploadDatabase getInstance() {
        if (instance == null) {
            synchronized (UploadDatabase.class) {
                // Rechecked under the lock so two racing threads build only one helper.
                if (instance == null) {
                    instance = new UploadDatabase(AppContext.get());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // LONG columns such as file_size get NUMERIC affinity in SQLite, which still stores
            // whole numbers as integers.
            db.execSQL("CREATE TABLE IF NOT EXISTS upload_file (_id INTEGER PRIMARY KEY,"
                    + "key TEXT," + "tag TEXT," + "upload_url TEXT," + "download_url TEXT," + "upload_source TEXT,"
                    + "file_path TEXT," + "content_type TEXT," + "business_type TEXT," + "business_id TEXT,"
                    + "cloud_path TEXT," + "create_time INTEGER," + "expire_time INTEGER," + "file_size LONG,"
                    + "status INTEGER," + "allow_bg_upload INTEGER," + "is_multipart_upload INTEGER,"
                    + "part_cnt INTEGER," + "allow_retry INTEGER," + "retry_times INTEGER,"
                    + "content_md5s TEXT," + "etags TEXT,"
                    + "file_content_type TEXT," + "md5 TEXT );");
            db.execSQL("CREATE TABLE IF NOT EXISTS multipart_upload (_id INTEGER PRIMARY KEY,"
                    + "file_path TEXT," + "upload_url TEXT," + "create_time INTEGER," + "expire_time INTEGER,"
                    + "file_part_size LONG," + "part_number INTEGER," + "begin_position LONG," + "etag TEXT,"
                    + "status INTEGER," + "md5 TEXT );");
        } catch (SQLException e) {
            // Errors are only logged. onCreate still returns normally, so the file is marked
            // version 4 and onCreate will not run again for it.
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.debug(TAG, "oldVersion:" + oldVersion + ", newVersion:" + newVersion);
        // The steps are not exclusive: oldVersion 2 runs upgradeFromV2 then upgradeFromV3, and
        // oldVersion 1 runs all three in order.
        if (oldVersion <= 1) {
            UploadDbMigration.upgradeFromV1(db);
        }
        if (oldVersion <= 2) {
            UploadDbMigration.upgradeFromV2(db);
        }
        if (oldVersion <= 3) {
            UploadDbMigration.upgradeFromV3(db);
        }
    }
}
