/*
 * Supplies a reusable update that records a compressed copy's path and size on the image row whose
 * localUrl matches. updateCompressedImage binds the four placeholders in order and runs it.
 */
package com.talnero.post.publish.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdateCompressInfoStatement extends SharedSQLiteStatement {
  final PostDaoImpl dao;

  UpdateCompressInfoStatement(PostDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE image_draft SET compressUrl = ?, compressWidth = ?, compressHeight = ? WHERE localUrl = ?";
    return _query;
  }
}
