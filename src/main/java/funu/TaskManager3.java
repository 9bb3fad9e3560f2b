/*
 * Starts RequestTasks through TaskExecutor and tracks them by request, so they can be queried or
 * released together.
 */
package funu;

import java.util.HashMap;
import java.util.Map;

public class TaskManager3 {
    private Map<ApiRequest, RequestTask> taskMap = new HashMap<>();

    public void addTask(ApiRequest request, RequestTask.RequestCallback callback) {
        RequestTask task = new RequestTask(request, callback);
        // Keys use ApiRequest equality, so adding an equal request replaces the tracked task.
        taskMap.put(request, task);
        TaskExecutor.execute(task);
    }

    public boolean isTaskRunning(ApiRequest request) {
        RequestTask task = taskMap.get(request);
        // True only when a task exists for this request and its isDone returns true.
        return task != null && task.isDone();
    }

    public void cancelAll() {
        for (RequestTask task : taskMap.values()) {
            task.release();
        }
        taskMap.clear();
    }
}
