package com.talnero.download.task;

/**
 * Names a download task's file from the child name and its parent folder.
 */
public interface TaskResolver {
    String resolvePath(String child, String parent);

    Result resolve(String child, String parent);

    /**
     * What a resolver made of a task's name.
     */
    class Result {
    }
}
