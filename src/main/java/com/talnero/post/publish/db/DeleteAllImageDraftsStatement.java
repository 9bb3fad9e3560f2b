/*
 * Supplies Room with a reusable statement that deletes every row of image_draft.
 * PostDaoImpl.deleteAllImages acquires it, runs it in a transaction and releases it.
 */
package com.talnero.post.publish.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllImageDraftsStatement extends SharedSQLiteStatement {
  final PostDaoImpl dao;

  DeleteAllImageDraftsStatement(PostDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM image_draft";
    return _query;
  }
}
