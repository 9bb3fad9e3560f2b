package funu;

/**
 * 任务结果回调
 */
public interface TaskCallback {
    /**
     * 任务开始
     */
    void onStart(NavigationRequest request);

    /**
     * 任务当前进度
     */
    void onProgress(NavigationRequest request, int progress);

    /**
     * 任务已完成
     */
    void onComplete(NavigationRequest request);

    /**
     * 任务失败
     */
    void onError(NavigationRequest request);
}
