/*
 * Declares the calls a comment screen answers. They cover showing list data and its loading, error
 * and empty states; inserting, removing and folding comments and reply threads; and editing the
 * input text. They also cover author actions and the context and stats objects used for reporting.
 * There are no default methods, so an implementer must provide every call.
 */
package com.talnero.comment;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.entity.item.SZItem;

import funu.Comment2;
import funu.PveStatsBuilder;
import funu.ReplyItem;

import java.util.List;

public interface CommentView {

    /**
     * bSelectEmoji is a boxed Boolean, so a caller can pass null, and implementations must handle
     * that value.
     */
    void updateText(String startContent, Boolean bSelectEmoji);
    void updateCommentList(List<Comment2> data, boolean showEmptyLayout);
    void showError();
    void showEmpty();
    void showLoading();
    void replyError(boolean isComment);
    void resetFlashView();

    Context getContext();
    ViewGroup getContentView();
    /**
     * Takes a Comment2 and returns an int position. Implementers supply the lookup, and this
     * interface sets no value for a comment that is not in the list.
     */
    int getAdapterPosition(Comment2 replyData);
    void insertComment(String commentId, Comment2 comment);
    void removeComment(Comment2 comment);
    void updateFooterData(Integer newdata);
    String getLastId();
    void insertCommentGuide(String commentId, String content);

    void foldReplyList(Comment2 replyListComment);//收起评论回复
    void loadReplyComplete(ReplyItem replyItem);//加载更多回复
    void insertComments(String commentId, List<Comment2> comments);//展开评论回复

    Comment2 getCommentEntity(String commentId);//获取某一条评论的完整内容
    String getCommentType(Comment2 commentEntity);//获取某一条评论的评论类型，用于数据上报

    void clickFollow(); //关注作者
    void navigateToAuthor();//跳转作者页

    ImageView getUserAvatarView();
    void onAvatarClick(Comment2.CommentEntityBuilder entity);

    int getAdapterItemCount();

    ClickStatsBean getStatsBean(String string);
    long getEnterShowTime();
    PveStatsBuilder getPVEBuilder();
    SZItem getSZItem();
}
