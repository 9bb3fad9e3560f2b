/*
 * Implements the comment endpoints by building a parameter map per call, adding shared fields in
 * addCommonParams, and sending a POST through RmBaseClient.request. Create, template, list,
 * parent-list and delete calls go to the host from CommentConfig, while report, like and unlike go
 * to ApiHost. Responses that carry data are turned back into text and parsed with Gson, and a null
 * response yields null. Both comment-list calls pass through parseCommentList, which can replace
 * each comment's content with a translation when a stored switch and a country check both allow
 * it.
 */
package com.torlabex.comment.api;

import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.torlabex.comment.CommentConfig;
import com.torlabex.comment.interfaces.ICommentApi;
import com.lenovo.anyshare.country.CountryCodeProvider;
import com.talnero.location.LocationHelper;
import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;
import com.talnero.translate.TranslateHelper;

import funu.Comment2;
import funu.CommentCreateResult;
import funu.ContentValueBean;
import funu.Prefs;
import funu.ReplyInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class CommentApiImpl extends RmBaseClient implements ICommentApi {

    /**
     * Optional fields are sent only when non-empty; text and comment_type are always put, even
     * when null.
     */
    @Override
    public CommentCreateResult createComment(
            String itemId,
            String itemType,
            String text,
            String commentId,
            String commentType,
            String pgcId,
            String msrc
    ) throws MobileClientException {
        // post 请求参数
        Map<String, Object> params = new HashMap<>();
        // 视频id
        params.put("item_id", itemId);
        // 类型
        if (!TextUtils.isEmpty(itemType)) {
            params.put("item_type", itemType);
        }
        // 评论内容
        params.put("text", text);
        // 父评论id
        if (!TextUtils.isEmpty(commentId)) {
            params.put("comment_id", commentId);
        }
        // 评论类型
        params.put("comment_type", commentType);
        // url
        if (!TextUtils.isEmpty(pgcId)) {
            params.put("url", pgcId);
        }
        if (!TextUtils.isEmpty(msrc)){
            params.put("module", msrc);
        }
        // 公共的post请求参数
        addCommonParams(params);
        Object data = RmBaseClient.request(MobileClientManager.Method.POST,
                CommentConfig.getInstance(),
                "v2_comment_create",
                params);

        if (data == null) {
            return null;
        }
        // The response's toString must be the JSON of a CommentCreateResult for Gson to parse it.
        return new Gson().fromJson(data.toString(), CommentCreateResult.class);
    }

    @Override
    public void reportComment(String itemId, String reason) throws MobileClientException {
        // post 请求参数
        Map<String, Object> params = new HashMap<>();
        // 类型
        params.put("type", "comment");
        // 评论id
        params.put("object_id", itemId);
        // 举报原因
        params.put("reason", reason);
        // 公共的post请求参数
        addCommonParams(params);
        // The response is discarded; the caller learns of failure only through
        // MobileClientException.
        RmBaseClient.request(MobileClientManager.Method.POST,
                ApiHost.getInstance(),
                "v2_feedback",
                params);
    }

    /**
     * Uses the same endpoint and fields as likeComment and differs only in interest -1 instead of
     * 1.
     */
    @Override
    public void unlikeComment(String itemId, String authorId) throws MobileClientException {
        // post 请求参数
        Map<String, Object> params = new HashMap<>();
        // 评论id
        params.put("id", itemId);
        // interest
        params.put("interest", -1);
        //resource_type: Comment
        params.put("resource_type", "Comment");
        // 用户id
        params.put("author_id", authorId);
        // 公共的post请求参数
        addCommonParams(params);
        RmBaseClient.request(MobileClientManager.Method.POST,
                ApiHost.getInstance(),
                "v2_feedback_like",
                params);
    }

    @Override
    public List<ContentValueBean> getCommentTemplates(String itemId, String itemType)
            throws MobileClientException {

        // post 请求参数
        Map<String, Object> params = new HashMap<>();
        // 视频id
        params.put("item_id", itemId);
        // 类型
        params.put("item_type", itemType);
        // 公共的post请求参数
        addCommonParams(params);
        Object o = RmBaseClient.request(MobileClientManager.Method.POST,
                CommentConfig.getInstance(),
                "v2_comment_template",
                params);

        if (o == null) {
            return null;
        }

        // The TypeToken subclass keeps the generic type ArrayList<ContentValueBean>, so Gson
        // builds a list of ContentValueBean instead of raw maps.
        Type type = new CommentTemplateType(this).getType();
        return new Gson().fromJson(o.toString(), type);
    }

    /**
     * 公共的请求参数
     * @param params 存储请求参数
     * @throws MobileClientException
     */
    private static void addCommonParams(Map params) throws MobileClientException {
        // 请求流水唯一标识
        String uuid = UUID.randomUUID().toString().replace("-", "");
        // 增加经纬度
        Pair pair = LocationHelper.getInstance().getLatLng();
        // Latitude and longitude are added only when LocationHelper returns a pair; otherwise both
        // keys are absent.
        if (pair != null) {
            params.put("lat", pair.first);
            params.put("lng", pair.second);
        }
        // trace_id is a new random UUID with its four dashes removed, 32 hex characters, so each
        // request gets its own id.
        params.put("trace_id", uuid);
        params.put("country", Locale.getDefault().getCountry());
        // Runs last, after the per-call, location and trace fields are in place.
        CommonParams.getInstance().fillParams(params);
    }

    @Override
    public ReplyInfo listComments(
            String itemId,
            String commentId,
            String lastId,
            int pageSize,
            JSONObject pinInfo,
            boolean needReplyComment,
            int sortStrategy
    ) throws MobileClientException {
        // post 请求参数
        Map<String, Object> params = new HashMap<>();
        // 视频Id
        params.put("item_id", itemId);
        // 父评论id
        if (!TextUtils.isEmpty(commentId)) {
            params.put("comment_id", commentId);
        }
        // 翻页id
        params.put("last_id", lastId);
        // 当前页面的size
        params.put("page_size", pageSize);
        // 是否需要回复评论
        params.put("need_reply_comment", needReplyComment);
        // 排序策略
        params.put("sort_strategy", sortStrategy);
        // pin_info is sent only when given, while last_id is put even when null.
        if (pinInfo != null) {
            params.put("pin_info", pinInfo);
        }
        // 公共的post请求参数
        addCommonParams(params);
        Object o = RmBaseClient.request(MobileClientManager.Method.POST,
                CommentConfig.getInstance(),
                "v2_comment_list",
                params);

        if (o == null) {
            return null;
        }

        // Parsed, and possibly translated, through parseCommentList, which listParentComments
        // shares.
        return parseCommentList(o);
    }

    private ReplyInfo parseCommentList(Object o) {
        ReplyInfo replyInfo = new Gson().fromJson(o.toString(), ReplyInfo.class);
        // Translation runs only when the key_translate_switch preference is true and
        // CountryCodeProvider allows it; otherwise the parsed result is returned unchanged.
        if (!Prefs.getBoolean2("key_translate_switch")
                || !CountryCodeProvider.isTranslateEnabledCountry()) {
            return replyInfo;
        }
        // Each comment's content, in list order, is translated as one batch and written back by
        // position.
        List<String> translate = TranslateHelper.translateList(toIdList(replyInfo.comments), "id", "en");
        applyTranslatedTexts(translate, replyInfo.comments);
        return replyInfo;
    }

    /**
     * Relies on translates being in the same order as comments. Entry i replaces comment i's
     * content, an empty entry keeps the original, and an empty list changes nothing; for example,
     * translations ["Hi", ""] update only the first comment.
     */
    private List<Comment2> applyTranslatedTexts(List<String> translates, List<Comment2> comments) {
        if (!CollectionUtils.isEmpty(translates)) {
            for (int i = 0; i < translates.size(); i++) {
                if (TextUtils.isEmpty(translates.get(i))) {
                    continue;
                }
                comments.get(i).content = translates.get(i);
            }
        }
        return comments;
    }

    /**
     * Collects each comment's content text, not its id, in list order so results can be matched by
     * index.
     */
    private List<String> toIdList(List<Comment2> comments) {
        List<String> ids = new ArrayList<>();
        for (Comment2 comment : comments) {
            ids.add(comment.content);
        }
        return ids;
    }

    @Override
    public ReplyInfo listParentComments(String itemId, int pageSize) throws MobileClientException {
        // post 请求参数
        Map<String, Object> params = new HashMap<>();
        // 视频Id
        params.put("item_id", itemId);
        // 要展示的评论个数
        params.put("size", pageSize);
        // 公共的post请求参数
        addCommonParams(params);
        // Unlike listComments, the count is sent under the key size, with no paging, sort or pin
        // fields.
        Object o = RmBaseClient.request(MobileClientManager.Method.POST,
                CommentConfig.getInstance(),
                "v2_comment_parent_list",
                params);

        if (o == null) {
            return null;
        }

        return parseCommentList(o);
    }

    @Override
    public void deleteComment(String commentId) throws MobileClientException {
        // post 请求参数
        Map<String, Object> params = new HashMap<>();
        // 评论id
        params.put("comment_id", commentId);
        // 公共的post请求参数
        addCommonParams(params);
        RmBaseClient.request(MobileClientManager.Method.POST,
                CommentConfig.getInstance(),
                "v2_comment_destroy",
                params);
    }

    @Override
    public void likeComment(String commentId, String mAuthorId) throws MobileClientException {
        // post 请求参数
        Map<String, Object> params = new HashMap<>();
        // 评论id
        params.put("id", commentId);
        // interest
        params.put("interest", 1);
        //resource_type: Comment
        params.put("resource_type", "Comment");
        // 用户id
        params.put("author_id", mAuthorId);
        // 公共的post请求参数
        addCommonParams(params);
        RmBaseClient.request(MobileClientManager.Method.POST,
                ApiHost.getInstance(),
                "v2_feedback_like",
                params);
    }
}
