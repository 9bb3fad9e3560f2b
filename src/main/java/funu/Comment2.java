package funu;

import com.google.gson.annotations.SerializedName;

/**
 * A comment or reply of a video or post, as the server's comment JSON gives it (Gson reads the
 * keys named here); a reply has a parentId, a top-level comment none.
 */
public class Comment2 {
    public String id;
    @SerializedName("item_id")
    public String itemId;
    @SerializedName("parent_id")
    public String parentId;
    public String rootId;
    public String content;
    public int level;
    @SerializedName("timestamp")
    public long createTime;
    @SerializedName("like_count")
    public int likeCount;
    @SerializedName("reply_count")
    public int replyCount;
    @SerializedName("is_like")
    public boolean liked;
    public CommentEntityBuilder author;
    public CommentEntityBuilder replyTo;
    public CommentEntityBuilder group;
    /** The comment's first replies, which a top-level page of comments carries. */
    @SerializedName("replies")
    public ReplyInfo replyInfo;
    @SerializedName("item_type")
    public String itemType;
    public String source;
    @SerializedName("is_creator")
    public boolean fromCreator;
    @SerializedName("is_pinned")
    public boolean isPinned;
    @SerializedName("creator_like")
    public boolean isCreatorLike;
    /** A tag over the comment; it wins over likedTag, and at most one shows. */
    public boolean primaryTag;
    public boolean likedTag;
    /** Set for a comment that the screen is opened at; cleared once it has been shown. */
    public transient boolean needHighlight;
    public transient boolean isLocal;
    public transient boolean isAuthor;

    /** A top-level comment has no parent. */
    public boolean isTopLevel() {
        return parentId == null || parentId.isEmpty();
    }

    /** The comment this one answers: the name the post pages read {@link #parentId} under. */
    public String getParentCommentId() {
        return parentId;
    }

    public boolean isComment() {
        return isTopLevel();
    }

    /** The author of a comment, from the server's account JSON. */
    public static class CommentEntityBuilder {
        @SerializedName("id")
        public String userId;
        public String name;
        @SerializedName("avatar")
        public String avatarUrl;
    }
}
