/*
 * Supplies a reusable delete of the image_draft rows for one post. deleteImagesByPostId binds the
 * post id to the single placeholder before running it.
 */
package com.talnero.post.publish.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteImagesByPostIdStatement extends SharedSQLiteStatement {
  final PostDaoImpl dao;

  DeleteImagesByPostIdStatement(PostDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM image_draft WHERE postId=?";
    return _query;
  }
}
