/*
 * Runs the post and image draft queries for the database, each inside its own transaction. Writes
 * go through per-entity adapters or shared statements that the constructor builds once. Each
 * shared statement is acquired, bound, executed and then released in a finally block, so it
 * returns to its pool even when execution throws. The two read methods load post_draft rows and
 * collect their ids. They then fill each post's image list with a batched IN query over
 * image_draft keyed by postId, so a read costs one post query plus one image query per chunk of
 * ids.
 */
package com.talnero.post.publish.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PostDaoImpl extends PostDao {
  /**
   * Every adapter and statement below is bound to this database, and every transaction here begins
   * and ends on it.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<PostDraft> postDraftInsertionAdapter;

  private final EntityInsertionAdapter<ImageDraft> imageDraftInsertionAdapter;

  private final EntityDeletionOrUpdateAdapter<PostDraft> postDraftDeletionAdapter;

  private final EntityDeletionOrUpdateAdapter<PostDraft> postDraftUpdateAdapter;

  private final SharedSQLiteStatement updateCompressInfoStatement;

  private final SharedSQLiteStatement updateRemoteUrlStatement;

  private final SharedSQLiteStatement deleteImagesByPostIdStatement;

  private final SharedSQLiteStatement deleteAllPostDraftsStatement;

  private final SharedSQLiteStatement deleteAllImageDraftsStatement;

  /**
   * Builds every adapter and statement once per DAO instance. PostDatabase_Impl.postDao keeps a
   * single instance, so all callers share them.
   */
  public PostDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.postDraftInsertionAdapter = new PostDraftInsertionAdapter(this, __db);
    this.imageDraftInsertionAdapter = new ImageDraftInsertionAdapter(this, __db);
    this.postDraftDeletionAdapter = new PostDraftDeletionAdapter(this, __db);
    this.postDraftUpdateAdapter = new PostDraftUpdateAdapter(__db);
    this.updateCompressInfoStatement = new UpdateCompressInfoStatement(this, __db);
    this.updateRemoteUrlStatement = new UpdateRemoteUrlStatement(this, __db);
    this.deleteImagesByPostIdStatement = new DeleteImagesByPostIdStatement(this, __db);
    this.deleteAllPostDraftsStatement = new DeleteAllPostDraftsStatement(this, __db);
    this.deleteAllImageDraftsStatement = new DeleteAllImageDraftsStatement(this, __db);
  }

  /**
   * Hands the draft to postDraftUpdateAdapter.handle inside a transaction. Unlike insertPosts, it
   * does not go through the INSERT OR REPLACE adapter.
   */
  @Override
  public void insertPost(final PostDraft post) {
    // This check runs before beginTransaction, so a blocking call made from inside a suspending
    // transaction fails before it opens another one.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      postDraftUpdateAdapter.handle(post);
      // Success is marked inside the try, so a throwing handle leaves the flag unset and
      // endTransaction rolls the change back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes the row whose id equals the draft's id. The draft's text plays no part, and an id with
   * no row deletes nothing.
   */
  @Override
  public void deletePost(final PostDraft post) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      postDraftDeletionAdapter.handle(post);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Clears post_draft only and leaves image rows in place. The statement is acquired before the
   * transaction and released after endTransaction, so it goes back to the pool even when the
   * delete throws.
   */
  @Override
  public void deleteAllPosts() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllPostDraftsStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllPostDraftsStatement.release(_stmt);
    }
  }

  @Override
  public List<PostWithImages> getAllPosts() {
    final String _sql = "SELECT * FROM post_draft";
    // The query has no placeholders, so zero bind arguments are requested from the query pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // The post query and the image query run in one transaction, so both read the same database
    // state.
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
        // Keyed by post id. Each value is the list that the fetch helper will append that post's
        // images to.
        final LongSparseArray<ArrayList<ImageDraft>> _collectionPicList = new LongSparseArray<ArrayList<ImageDraft>>();
        // First pass: creates one empty list per distinct id, so duplicate ids share a list.
        while (_cursor.moveToNext()) {
          final long _key;
          _key = _cursor.getLong(_cursorIndexOfId);
          ArrayList<ImageDraft> _tmpPicListRelation = _collectionPicList.get(_key);
          if (_tmpPicListRelation == null) {
            _tmpPicListRelation = new ArrayList<ImageDraft>();
            _collectionPicList.put(_key, _tmpPicListRelation);
          }
        }
        // Rewinds to before the first row, so the second pass's moveToNext starts again at row 0.
        _cursor.moveToPosition(-1);
        // Fills the lists in place. The map holds those same list objects, so the lookups below
        // see the images.
        __fetchRelationshipimageDraftAscomTalneroPostPublishDbImageDraft(_collectionPicList);
        // Sized to the row count. The result holds one entry per post row, in cursor order.
        final List<PostWithImages> _result = new ArrayList<PostWithImages>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PostDraft _item;
          // A null PostDraft comes only from a row where both id and text are NULL. A row with
          // just a NULL text still becomes a draft.
          if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfText))) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _item = new PostDraft(_tmpId,_tmpText);
          }  else  {
            _item = null;
          }
          ArrayList<ImageDraft> _tmpPicListRelation_1 = null;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          _tmpPicListRelation_1 = _collectionPicList.get(_tmpKey_1);
          // Every id already got a list in the first pass, so this empty-list fallback applies
          // only if that lookup misses.
          if (_tmpPicListRelation_1 == null) {
            _tmpPicListRelation_1 = new ArrayList<ImageDraft>();
          }
          final PostWithImages _tmp;
          _tmp = new PostWithImages(_item,_tmpPicListRelation_1);
          _result.add(_tmp);
        }
        database.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and the pooled query are released before endTransaction runs in the outer
        // finally.
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Inserts all drafts in one transaction. A draft whose id already exists replaces that row, and
   * an empty array writes nothing.
   */
  @Override
  public void insertPosts(final PostDraft... posts) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      postDraftInsertionAdapter.insert(posts);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Clears image_draft only and leaves post rows untouched, the mirror of deleteAllPosts.
   */
  @Override
  public void deleteAllImages() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllImageDraftsStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllImageDraftsStatement.release(_stmt);
    }
  }

  /**
   * An image whose localUrl is already stored replaces the whole row, including its compression
   * and upload fields.
   */
  @Override
  public void insertImages(final ImageDraft... images) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      imageDraftInsertionAdapter.insert(images);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Runs the inherited savePost body in one transaction, so its steps commit together or, if it
   * throws, none of them do.
   */
  @Override
  public void savePost(final PostDraft post) {
    database.beginTransaction();
    try {
      super.savePost(post);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the post with this id together with its images, or null when no row matches.
   */
  @Override
  public PostWithImages getPostById(final long postId) {
    final String _sql = "SELECT * FROM post_draft WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, postId);
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
        final LongSparseArray<ArrayList<ImageDraft>> _collectionPicList = new LongSparseArray<ArrayList<ImageDraft>>();
        // Same two-pass load as getAllPosts. Because id is the primary key, this finds at most one
        // row.
        while (_cursor.moveToNext()) {
          final long _key;
          _key = _cursor.getLong(_cursorIndexOfId);
          ArrayList<ImageDraft> _tmpPicListRelation = _collectionPicList.get(_key);
          if (_tmpPicListRelation == null) {
            _tmpPicListRelation = new ArrayList<ImageDraft>();
            _collectionPicList.put(_key, _tmpPicListRelation);
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipimageDraftAscomTalneroPostPublishDbImageDraft(_collectionPicList);
        final PostWithImages _result;
        // When moveToFirst fails there is no such post, so the result is null rather than a
        // PostWithImages with no draft.
        if(_cursor.moveToFirst()) {
          final PostDraft _item;
          if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfText))) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _item = new PostDraft(_tmpId,_tmpText);
          }  else  {
            _item = null;
          }
          ArrayList<ImageDraft> _tmpPicListRelation_1 = null;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          _tmpPicListRelation_1 = _collectionPicList.get(_tmpKey_1);
          if (_tmpPicListRelation_1 == null) {
            _tmpPicListRelation_1 = new ArrayList<ImageDraft>();
          }
          _result = new PostWithImages(_item,_tmpPicListRelation_1);
        } else {
          _result = null;
        }
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Runs the inherited clearAll body in one transaction, so its deletes commit together or not at
   * all.
   */
  @Override
  public void clearAll() {
    database.beginTransaction();
    try {
      super.clearAll();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Records the compression output for the image whose localUrl equals localPath. Parameters are
   * bound in query order, not argument order. For example, ("a.jpg", "a_c.jpg", 640, 480) binds
   * 1="a_c.jpg", 2=640, 3=480 and 4="a.jpg". A null localPath binds NULL, and localUrl = NULL
   * matches no row, so nothing changes.
   */
  @Override
  public void updateCompressedImage(final String localPath, final String compressPath,
      final int compressWidth, final int compressHeight) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateCompressInfoStatement.acquire();
    int _argIndex = 1;
    if (compressPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, compressPath);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, compressWidth);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, compressHeight);
    _argIndex = 4;
    if (localPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localPath);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateCompressInfoStatement.release(_stmt);
    }
  }

  /**
   * Matches rows by compressUrl, so the image's compressed path must already be recorded. success
   * is stored as 1 or 0. A null compressPath binds NULL and therefore matches no row.
   */
  @Override
  public void updateImageUpload(final String compressPath, final String remoteUrl,
      final boolean success) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateRemoteUrlStatement.acquire();
    int _argIndex = 1;
    if (remoteUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteUrl);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = success ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    if (compressPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, compressPath);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateRemoteUrlStatement.release(_stmt);
    }
  }

  /**
   * Removes every image whose postId matches. The post_draft row itself is untouched.
   */
  @Override
  public void deleteImagesByPostId(final long postId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteImagesByPostIdStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, postId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteImagesByPostIdStatement.release(_stmt);
    }
  }

  /**
   * Appends image_draft rows to the list in _map whose key equals their postId. It returns nothing
   * and only mutates those lists.
   */
  private void __fetchRelationshipimageDraftAscomTalneroPostPublishDbImageDraft(
      final LongSparseArray<ArrayList<ImageDraft>> _map) {
    // With no keys there is nothing to fetch, so no query runs and the lists stay empty.
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one query: fetch in chunks that fit the bind parameter limit
      LongSparseArray<ArrayList<ImageDraft>> _tmpInnerMap = new LongSparseArray<ArrayList<ImageDraft>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      // Each chunk holds the same list objects as _map, so the recursive calls fill _map itself.
      // For example, with limit L and 2L+1 keys, the loop fetches two full chunks of L keys and
      // the call after it fetches the one leftover key.
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipimageDraftAscomTalneroPostPublishDbImageDraft(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ImageDraft>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the final partial chunk. It is skipped when the key count is an exact multiple of
      // the limit.
      if (_tmpIndex > 0) {
        __fetchRelationshipimageDraftAscomTalneroPostPublishDbImageDraft(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `localUrl`,`compressUrl`,`remoteUrl`,`uploadSuccess`,`compressWidth`,`compressHeight`,`postId` FROM `image_draft` WHERE `postId` IN (");
    final int _inputSize = _map.size();
    // Adds one placeholder per key, so three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count. Keys bind from index 1 in LongSparseArray's
    // ascending key order.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "postId");
      // If the result has no postId column, no rows can be matched to a post, so every list stays
      // as it is.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLocalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "localUrl");
      final int _cursorIndexOfCompressUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "compressUrl");
      final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteUrl");
      final int _cursorIndexOfUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadSuccess");
      final int _cursorIndexOfCompressWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "compressWidth");
      final int _cursorIndexOfCompressHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "compressHeight");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose postId is not a key in this map are skipped.
        final ArrayList<ImageDraft> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ImageDraft _item_1;
          final String _tmpLocalUrl;
          _tmpLocalUrl = _cursor.getString(_cursorIndexOfLocalUrl);
          final String _tmpCompressUrl;
          _tmpCompressUrl = _cursor.getString(_cursorIndexOfCompressUrl);
          final String _tmpRemoteUrl;
          _tmpRemoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
          final boolean _tmpUploadSuccess;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfUploadSuccess);
          // Any nonzero stored value reads back as true.
          _tmpUploadSuccess = _tmp != 0;
          final int _tmpCompressWidth;
          _tmpCompressWidth = _cursor.getInt(_cursorIndexOfCompressWidth);
          final int _tmpCompressHeight;
          _tmpCompressHeight = _cursor.getInt(_cursorIndexOfCompressHeight);
          final long _tmpPostId;
          _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
          _item_1 = new ImageDraft(_tmpLocalUrl,_tmpCompressUrl,_tmpRemoteUrl,_tmpUploadSuccess,_tmpCompressWidth,_tmpCompressHeight,_tmpPostId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
