package funu;

/**
 * The server's answer to a new comment: the comment as it was stored.
 */
public class CommentCreateResult {
    public Comment2 comment;

    /** The new comment's id, or null when the answer holds no comment. */
    public String id() {
        return comment == null ? null : comment.id;
    }
}
