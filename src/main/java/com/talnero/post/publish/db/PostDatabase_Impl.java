/*
 * Builds and opens the SQLite database that holds post_draft and image_draft, and hands out its
 * single DAO. createOpenHelper wraps a RoomOpenHelper around the nested delegate. The delegate
 * creates the tables on first open, drops them on destructive migration, checks the on-disk schema
 * against the expected columns and forwards lifecycle events to registered callbacks. The
 * invalidation tracker observes both tables, and clearAllTables empties them and then compacts the
 * file.
 */
package com.talnero.post.publish.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class PostDatabase_Impl extends PostDatabase {
  /**
   * Marked volatile so that a DAO published inside the lock is seen fully built by threads that
   * read it without the lock.
   */
  private volatile PostDao _postDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Uses schema version 1. The first hash must equal the value that createAllTables writes into
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new PostDatabaseOpenDelegate(this, 1),
        "caf8869891d635c13aefb0a1b1e6e45c", "356463420419ff7c0033b36575123076");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration creates the actual helper, so the SQLite implementation
    // is chosen there.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only the two named tables are observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "post_draft","image_draft");
  }

  @Override
  public void clearAllTables() {
    // Main-thread calls are rejected because the deletes, checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes share one transaction, so a table is emptied only if both deletes succeed.
      _db.execSQL("DELETE FROM `post_draft`");
      _db.execSQL("DELETE FROM `image_draft`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves logged pages into the main file
      // before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PostDao postDao() {
    // Once the DAO exists this path returns it without locking. The second check inside
    // synchronized stops two threads from each building one.
    if (_postDao != null) {
      return _postDao;
    } else {
      synchronized(this) {
        if(_postDao == null) {
          _postDao = new PostDaoImpl(this);
        }
        return _postDao;
      }
    }
  }

  /**
   * Bridges RoomOpenHelper's create, open, migrate and validate events to this database. The
   * version passed in is the schema version.
   */
  static final class PostDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    final PostDatabase_Impl database;

    PostDatabaseOpenDelegate(PostDatabase_Impl database, int version) {
      super(version);
      this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
      // post_draft is keyed by id and image_draft by localUrl. postId links an image to its post
      // without a foreign key.
      _db.execSQL("CREATE TABLE IF NOT EXISTS `post_draft` (`id` INTEGER NOT NULL, `text` TEXT, PRIMARY KEY(`id`))");
      _db.execSQL("CREATE TABLE IF NOT EXISTS `image_draft` (`localUrl` TEXT NOT NULL, `compressUrl` TEXT, `remoteUrl` TEXT, `uploadSuccess` INTEGER NOT NULL, `compressWidth` INTEGER NOT NULL, `compressHeight` INTEGER NOT NULL, `postId` INTEGER NOT NULL, PRIMARY KEY(`localUrl`))");
      _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // Stores the identity hash that matches the first hash given to RoomOpenHelper in
      // createOpenHelper.
      _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'caf8869891d635c13aefb0a1b1e6e45c')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
      _db.execSQL("DROP TABLE IF EXISTS `post_draft`");
      _db.execSQL("DROP TABLE IF EXISTS `image_draft`");
      // Callbacks hear about the destructive migration only after both tables are gone.
      if (database.mCallbacks != null) {
        for (int _i = 0, _size = database.mCallbacks.size(); _i < _size; _i++) {
          database.mCallbacks.get(_i).onDestructiveMigration(_db);
        }
      }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase _db) {
      if (database.mCallbacks != null) {
        for (int _i = 0, _size = database.mCallbacks.size(); _i < _size; _i++) {
          database.mCallbacks.get(_i).onCreate(_db);
        }
      }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
      // The database reference and the invalidation tracker are set before the callbacks run, so
      // queries made from a callback use the opened database.
      database.mDatabase = _db;
      database.internalInitInvalidationTracker(_db);
      if (database.mCallbacks != null) {
        for (int _i = 0, _size = database.mCallbacks.size(); _i < _size; _i++) {
          database.mCallbacks.get(_i).onOpen(_db);
        }
      }
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase _db) {
      // Clears full-text-search sync triggers before the migration statements run.
      DBUtil.dropFtsSyncTriggers(_db);
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase _db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
      // Each column gives its name, type, NOT NULL flag, primary-key position (0 when not in the
      // key) and no default. id and localUrl are the only primary-key columns.
      final HashMap<String, TableInfo.Column> _columnsPostDraft = new HashMap<String, TableInfo.Column>(2);
      _columnsPostDraft.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsPostDraft.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      final HashSet<TableInfo.ForeignKey> _foreignKeysPostDraft = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indicesPostDraft = new HashSet<TableInfo.Index>(0);
      final TableInfo _infoPostDraft = new TableInfo("post_draft", _columnsPostDraft, _foreignKeysPostDraft, _indicesPostDraft);
      final TableInfo _existingPostDraft = TableInfo.read(_db, "post_draft");
      // The first mismatching table returns a failure with expected and found descriptions, so
      // image_draft is checked only if post_draft passes.
      if (! _infoPostDraft.equals(_existingPostDraft)) {
        return new RoomOpenHelper.ValidationResult(false, "post_draft(com.talnero.post.publish.db.PostDraft).\n"
                + " Expected:\n" + _infoPostDraft + "\n"
                + " Found:\n" + _existingPostDraft);
      }
      final HashMap<String, TableInfo.Column> _columnsImageDraft = new HashMap<String, TableInfo.Column>(7);
      _columnsImageDraft.put("localUrl", new TableInfo.Column("localUrl", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsImageDraft.put("compressUrl", new TableInfo.Column("compressUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsImageDraft.put("remoteUrl", new TableInfo.Column("remoteUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsImageDraft.put("uploadSuccess", new TableInfo.Column("uploadSuccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsImageDraft.put("compressWidth", new TableInfo.Column("compressWidth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsImageDraft.put("compressHeight", new TableInfo.Column("compressHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsImageDraft.put("postId", new TableInfo.Column("postId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      final HashSet<TableInfo.ForeignKey> _foreignKeysImageDraft = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indicesImageDraft = new HashSet<TableInfo.Index>(0);
      final TableInfo _infoImageDraft = new TableInfo("image_draft", _columnsImageDraft, _foreignKeysImageDraft, _indicesImageDraft);
      final TableInfo _existingImageDraft = TableInfo.read(_db, "image_draft");
      if (! _infoImageDraft.equals(_existingImageDraft)) {
        return new RoomOpenHelper.ValidationResult(false, "image_draft(com.talnero.post.publish.db.ImageDraft).\n"
                + " Expected:\n" + _infoImageDraft + "\n"
                + " Found:\n" + _existingImageDraft);
      }
      return new RoomOpenHelper.ValidationResult(true, null);
    }
  }
}
