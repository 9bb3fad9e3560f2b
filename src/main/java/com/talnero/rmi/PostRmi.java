/*
 * Static entry points to the post service, which is registered with CommonParams when the class
 * loads. Every method fetches the service anew and throws MobileClientException -1005 if it is
 * null. Otherwise it returns the service call's result directly.
 */
package com.talnero.rmi;

import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.post.bean.PostDetailPage;
import com.talnero.post.bean.PostPage;
import com.talnero.rmi.entity.PostImage;

import java.util.List;

public class PostRmi {
    static {
        CommonParams.register(CLSZMethods.ICLSZOLPost.class, CLSZOLPosts.class);
    }

    /**
     * Forwards the item string, card number and user, in that order, to fetchPostList.
     */
    public static PostPage getPost(String CLSZItem, int CLSZCard, String user) throws MobileClientException {
        CLSZMethods.ICLSZOLPost rmi = CommonParams.getInstance().getService(CLSZMethods.ICLSZOLPost.class);
        if (rmi == null) {
            throw new MobileClientException(-1005, "PostRMI is null!");
        } else {
            return rmi.fetchPostList(CLSZItem, CLSZCard, user);
        }
    }

    /**
     * Loads the detail page of one post by its card id.
     */
    public static PostDetailPage getPostInfo(String cardId) throws MobileClientException {
        CLSZMethods.ICLSZOLPost rmi = CommonParams.getInstance().getService(CLSZMethods.ICLSZOLPost.class);
        if (rmi == null) {
            throw new MobileClientException(-1005, "PostRMI is null!");
        } else {
            return rmi.fetchPostDetail(cardId);
        }
    }

    /**
     * Calls deletePost with the card id and returns the boolean it gives back.
     */
    public static boolean isPostAvailable(String cardId) throws MobileClientException {
        CLSZMethods.ICLSZOLPost rmi = CommonParams.getInstance().getService(CLSZMethods.ICLSZOLPost.class);
        if (rmi == null) {
            throw new MobileClientException(-1005, "PostRMI is null!");
        } else {
            return rmi.deletePost(cardId);
        }
    }

    /**
     * Sends the description and image list to createPost in one request and returns its boolean.
     */
    public static boolean addPostImages(String description, List<PostImage> images) throws MobileClientException {
        CLSZMethods.ICLSZOLPost rmi = CommonParams.getInstance().getService(CLSZMethods.ICLSZOLPost.class);
        if (rmi == null) {
            throw new MobileClientException(-1005, "PostRMI is null!");
        } else {
            return rmi.createPost(description, images);
        }
    }
}
