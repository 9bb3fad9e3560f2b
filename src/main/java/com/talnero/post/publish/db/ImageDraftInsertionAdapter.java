/*
 * Writes ImageDraft objects into image_draft, replacing any row with the same localUrl primary
 * key. Room calls bind once per entity to fill the seven placeholders in column order.
 * insertImages drives it inside a transaction.
 */
package com.talnero.post.publish.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class ImageDraftInsertionAdapter extends EntityInsertionAdapter<ImageDraft> {
  final PostDaoImpl dao;

  ImageDraftInsertionAdapter(PostDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `image_draft` (`localUrl`,`compressUrl`,`remoteUrl`,`uploadSuccess`,`compressWidth`,`compressHeight`,`postId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, ImageDraft value) {
    // Each nullable text column gets an explicit SQL NULL instead of a string, so the placeholder
    // positions stay aligned with the column list.
    if (value.getLocalUrl() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, value.getLocalUrl());
    }
    if (value.getCompressUrl() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getCompressUrl());
    }
    if (value.getRemoteUrl() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getRemoteUrl());
    }
    // SQLite has no boolean type, so uploadSuccess is stored as 1 for true and 0 for false. The
    // fetch in PostDaoImpl reads any nonzero value back as true.
    final int _tmp;
    _tmp = value.isUploadSuccess() ? 1 : 0;
    statement.bindLong(4, _tmp);
    statement.bindLong(5, value.getCompressWidth());
    statement.bindLong(6, value.getCompressHeight());
    statement.bindLong(7, value.getPostId());
  }
}
