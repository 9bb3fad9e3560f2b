package com.talnero.post.publish.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Rewrites the draft row with the same id; a draft with no row is not inserted.
 */
class PostDraftUpdateAdapter extends EntityDeletionOrUpdateAdapter<PostDraft> {
  PostDraftUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE OR REPLACE `post_draft` SET `id` = ?,`text` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, PostDraft value) {
    statement.bindLong(1, value.getId());
    if (value.getText() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getText());
    }
    statement.bindLong(3, value.getId());
  }
}
