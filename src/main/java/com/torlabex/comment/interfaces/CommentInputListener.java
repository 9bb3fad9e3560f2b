package com.torlabex.comment.interfaces;

/**
 * A comment input's owner (the full-screen player's comment bar): the text to send, what the
 * input shows, and what follows the input's close.
 */
public interface CommentInputListener extends InputCallback {
    /** Sends content; true when it went out, so the input clears. */
    boolean onSendComment(String content);

    /** The input's tap on the comment count: the comment list opens. */
    void onShowComments();

    /** The input closed, with the text still in it. */
    void onCommentSent(String text);

    String getReplyHint();

    boolean isReplyMode();

    /** The input closed (its send button is {@link #isTextAllowed}). */
    @Override
    default void sendText(String text) {
        onCommentSent(text);
    }

    /** The input's send button: the text is sent. */
    @Override
    default boolean isTextAllowed(String text) {
        return onSendComment(text);
    }

    @Override
    default boolean canSubmit() {
        return true;
    }
}
