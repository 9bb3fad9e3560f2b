/*
 * Supplies a reusable update that stores the upload result and remote URL on image rows found by
 * their compressed path. updateImageUpload binds its placeholders and runs it.
 */
package com.talnero.post.publish.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdateRemoteUrlStatement extends SharedSQLiteStatement {
  final PostDaoImpl dao;

  UpdateRemoteUrlStatement(PostDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE image_draft SET remoteUrl = ?, uploadSuccess = ? WHERE compressUrl = ?";
    return _query;
  }
}
