package com.talnero.rmi;

import com.talnero.net.rmframework.ICLSZMethod;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.post.bean.PostDetailPage;
import com.talnero.post.bean.PostPage;
import com.talnero.rmi.entity.PostImage;

import java.util.List;

/**
 * Remote calls to create, read, list and delete posts.
 */
public interface CLSZMethods$ICLSZOLPost extends ICLSZMethod {
    /**
     * The boolean reports whether the create request succeeded.
     */
    @RemoteMethod(method = "posts_create")
    boolean createPost(String content, List<PostImage> images) throws MobileClientException;

    @RemoteMethod(method = "posts_detail")
    PostDetailPage fetchPostDetail(String postId) throws MobileClientException;

    @RemoteMethod(method = "posts_list")
    PostPage fetchPostList(String userId, int pageNum, String lastId) throws MobileClientException;

    @RemoteMethod(method = "posts_destroy")
    boolean deletePost(String postId) throws MobileClientException;
}
