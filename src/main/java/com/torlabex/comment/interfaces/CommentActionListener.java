package com.torlabex.comment.interfaces;

import com.talnero.comment.ui.CommentEditDialog;

/**
 * The comment actions (reply, report, delete) under the name the post detail's presenter gives
 * them: the edit dialog's ActionListener.
 */
public interface CommentActionListener extends CommentEditDialog.ContentDelegate.ActionListener {
}
