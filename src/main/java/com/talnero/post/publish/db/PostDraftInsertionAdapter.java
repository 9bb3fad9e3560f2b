/*
 * Writes PostDraft objects into post_draft with INSERT OR REPLACE, so a draft whose id already
 * exists overwrites that row. bind fills id and then text, sending SQL NULL when the text is null.
 * insertPosts runs it.
 */
package com.talnero.post.publish.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class PostDraftInsertionAdapter extends EntityInsertionAdapter<PostDraft> {
  final PostDaoImpl dao;

  PostDraftInsertionAdapter(PostDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `post_draft` (`id`,`text`) VALUES (?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, PostDraft value) {
    statement.bindLong(1, value.getId());
    if (value.getText() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getText());
    }
  }
}
