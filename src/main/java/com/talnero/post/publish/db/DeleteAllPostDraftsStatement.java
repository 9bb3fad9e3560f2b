/*
 * Supplies Room with a reusable statement that empties post_draft. PostDaoImpl.deleteAllPosts
 * acquires it, runs it in a transaction, then releases it.
 */
package com.talnero.post.publish.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllPostDraftsStatement extends SharedSQLiteStatement {
  final PostDaoImpl dao;

  DeleteAllPostDraftsStatement(PostDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM post_draft";
    return _query;
  }
}
