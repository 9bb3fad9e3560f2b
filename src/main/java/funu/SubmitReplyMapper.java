package funu;

/**
 * Turns the server's answer to a new comment into the comment shown in the list, written by the
 * signed-in user.
 */
class SubmitReplyMapper implements io.reactivex.functions.Function<CommentCreateResult, Comment2> {
    final FeedRepository owner;
    final String itemId;
    final String text;
    final Comment2 target;
    final String authorId;

    SubmitReplyMapper(FeedRepository owner, String itemId, String text, Comment2 target, String authorId) {
        this.owner = owner;
        this.itemId = itemId;
        this.text = text;
        this.target = target;
        this.authorId = authorId;
    }

    @Override
    public Comment2 apply(CommentCreateResult result) throws Exception {
        return FeedRepository.createItem(text, itemId, result.id(), target, authorId);
    }
}
