package com.torlabex.comment.interfaces;

/**
 * A comment input's owner (the full-screen player's comment bar): the text to send, what the
 * input shows, and when the input closes after a send.
 */
public interface CommentInputListener extends InputCallback {
    /** Sends content; true when it went out, so the input clears. */
    boolean onSendComment(String content);

    /** The input's tap on the comment count: the comment list opens. */
    void onShowComments();

    /** The input closed after text was sent (or given up). */
    void onCommentSent(String text);

    String getReplyHint();

    boolean isReplyMode();

    @Override
    default void sendText(String text) {
        if (onSendComment(text)) {
            onCommentSent(text);
        }
    }

    @Override
    default boolean isTextAllowed(String text) {
        return text != null && !text.trim().isEmpty();
    }

    @Override
    default boolean canSubmit() {
        return true;
    }
}
