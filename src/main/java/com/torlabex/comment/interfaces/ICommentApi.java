package com.torlabex.comment.interfaces;

import com.talnero.net.rmframework.ICLSZMethod;
import com.talnero.net.rmframework.client.MobileClientException;

import funu.CommentCreateResult;
import funu.ContentValueBean;
import funu.ReplyInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * Each annotation's method name matches the endpoint string the implementation posts to. Like and
 * unlike share one endpoint and differ only by interest. commentType and msrc go out as
 * comment_type and module. The JSONObject is the pin info, sent only when non-null. Empty optional
 * arguments are dropped, and a missing response yields null.
 */
public interface ICommentApi extends ICLSZMethod {

    /**
     * 评论创建接口
     * @param itemId 视频id
     * @param itemType 类型
     * @param text 评论内容
     * @param commentId 父评论id
     * @param pgcId url
     * @throws MobileClientException
     */
    @RequestMethod(method = "v2_comment_create")
    CommentCreateResult createComment(
            String itemId,
            String itemType,
            String text,
            String commentId,
            String commentType,
            String pgcId,
            String msrc
    ) throws MobileClientException;

    /**
     * 上报评论
     * @param itemId 评论id
     * @param reason 举报原因
     * @throws MobileClientException
     */
    @RequestMethod(method = "v2_feedback")
    void reportComment(String itemId, String reason)
            throws MobileClientException;

    /**
     * 取消喜欢评论
     * @param itemId 评论id
     * @param mAuthorId 评论者id
     * @throws MobileClientException
     */
    @RequestMethod(method = "v2_feedback_like")
    void unlikeComment(String itemId, String mAuthorId)
            throws MobileClientException;

    /**
     * 获取评论模板
     * @param itemId 视频id
     * @param itemType 类型
     * @throws MobileClientException
     */
    @RequestMethod(method = "v2_comment_template")
    List<ContentValueBean> getCommentTemplates(String itemId, String itemType)
            throws MobileClientException;

    /**
     * 回复列表
     * @param itemId 视频id
     * @param commentId 父评论id
     * @param lastId 翻页id
     * @param page_size 分页大小
     * @param needReplyComment 是否需要回复评论
     * @param sortStrategy 排序策略
     * @throws MobileClientException
     */
    @RequestMethod(method = "v2_comment_list")
    ReplyInfo listComments(
            String itemId,
            String commentId,
            String lastId,
            int page_size,
            JSONObject jsonObject,
            boolean needReplyComment,
            int sortStrategy) throws MobileClientException;

    /**
     * 父评论列表
     * @param itemId 视频id
     * @param size 分页大小
     * @throws MobileClientException
     */
    @RequestMethod(method = "v2_comment_parent_list")
    ReplyInfo listParentComments(String itemId, int size)
            throws MobileClientException;

    /**
     * 删除评论
     * @param commentId 评论id
     * @throws MobileClientException
     */
    @RequestMethod(method = "v2_comment_destroy")
    void deleteComment(String commentId)
            throws MobileClientException;

    /**
     * 喜欢评论
     * @param commentId 评论id
     * @param mAuthorId 评论者id
     * @throws MobileClientException
     */
    @RequestMethod(method = "v2_feedback_like")
    void likeComment(String commentId, String mAuthorId)
            throws MobileClientException;
}
