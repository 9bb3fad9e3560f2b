package funu;

/**
 * The "view more replies" row under a comment: the replies after lastReplyId are loaded from
 * it, and loading is set while a page is on its way.
 */
public class ReplyItem extends Comment2 {
    public final int count;
    public final Comment2 parentComment;
    public String lastReplyId;
    public boolean loading;

    public ReplyItem(int count, Comment2 parentComment) {
        this.count = count;
        this.parentComment = parentComment;
        this.id = parentComment.id;
        this.parentId = parentComment.id;
        this.itemId = parentComment.itemId;
        this.itemType = parentComment.itemType;
    }
}
