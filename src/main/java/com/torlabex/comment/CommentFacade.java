package com.torlabex.comment;

import android.text.TextUtils;

import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.client.MobileClientException;
import com.torlabex.comment.api.CommentApiImpl;
import com.torlabex.comment.interfaces.ICommentApi;

import funu.Comment2;
import funu.CommentCreateResult;
import funu.ContentValueBean;
import funu.FeedRepository;
import funu.ReplyInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * Static facade over the comment service; each call looks the service up and throws code -1005
 * when no implementation is available.
 */
public class CommentFacade {
    static {
        CommonParams.register(ICommentApi.class, CommentApiImpl.class);
    }

    private static ICommentApi api() throws MobileClientException {
        ICommentApi api = CommonParams.getInstance().getService(ICommentApi.class);
        if (api == null) {
            throw new MobileClientException(-1005, "CommentRMI is null!");
        }
        return api;
    }

    /** A page of the item's comments, or of the replies to commentId when it is given. */
    public static ReplyInfo loadComments(String itemId, String commentId, String lastId, int pageSize, JSONObject pinInfo)
            throws MobileClientException {
        // A top-level page comes with each comment's first replies.
        return api().listComments(itemId, commentId, lastId, pageSize, pinInfo, TextUtils.isEmpty(commentId), 0);
    }

    public static CommentCreateResult postComment(String text, String itemType, String itemId, String replyId,
            String commentType, String pgcId, String msrc) throws MobileClientException {
        return api().createComment(itemId, itemType, text, replyId, commentType, pgcId, msrc);
    }

    /**
     * Sends a comment on the post, or a reply to target when there is one, and gives it back as
     * the post page lists it: written by the signed-in user, marked as the post author's when
     * postAuthorId is that user.
     */
    public static Comment2 sendComment(String postId, String text, Comment2 target, String postAuthorId)
            throws MobileClientException {
        CommentCreateResult result = postComment(text, "posts", postId, target == null ? null : target.id, "text",
                null, null);
        if (result == null || result.id() == null) {
            throw new MobileClientException(-1, "no comment created");
        }
        return FeedRepository.createItem(text, postId, result.id(), target, postAuthorId);
    }

    /** Deletes the comment. */
    public static void refreshComments(String commentId) throws MobileClientException {
        api().deleteComment(commentId);
    }

    /** Likes the comment. */
    public static void removeComment(String commentId, String userId) throws MobileClientException {
        api().likeComment(commentId, userId);
    }

    /** Takes the like of the comment back. */
    public static void deleteComment(String commentId, String userId) throws MobileClientException {
        api().unlikeComment(commentId, userId);
    }

    /** Reports the comment for the reason. */
    public static void hideComment(String commentId, String reason) throws MobileClientException {
        api().reportComment(commentId, reason);
    }

    /** The suggested texts of the item's comment box. */
    public static List<ContentValueBean> getCommentTemplates(String itemId, String itemType) throws MobileClientException {
        return api().getCommentTemplates(itemId, itemType);
    }
}
