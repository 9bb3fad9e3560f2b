/*
 * The three publishing states of a post: in progress, failed, or succeeded.
 */
package com.talnero.post.publish.db;

public enum PublishState {

    /**
     * 发布中
     */
    PROGRESS,
    /**
     * 失败
     */
    FAILED,
    /**
     * 发帖成功
     */
    SUCCESS;
}
