/*
 * Deletes one post_draft row per entity by binding the draft's id to the WHERE placeholder.
 * deletePost runs it inside a transaction, and the draft's other fields play no part.
 */
package com.talnero.post.publish.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class PostDraftDeletionAdapter extends EntityDeletionOrUpdateAdapter<PostDraft> {
  final PostDaoImpl dao;

  PostDraftDeletionAdapter(PostDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `post_draft` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, PostDraft value) {
    statement.bindLong(1, value.getId());
  }
}
