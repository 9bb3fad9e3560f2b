package com.talnero.taskdispatcher;

import com.talnero.taskdispatcher.task.impl.Task2;

import java.util.Collections;

/**
 * The application's dispatcher, under the name the launch code uses for it.
 */
public class TaskDispatcher extends ExecutorProvider {

    TaskDispatcher() {
    }

    public static TaskDispatcher getInstance() {
        return (TaskDispatcher) ExecutorProvider.getInstance();
    }

    /**
     * Dispatches one task at once, without waiting for it and apart from the tasks added with
     * addTask.
     */
    public static void submitTask(Task2 task) {
        getInstance().dispatch(Collections.singletonList(task), Collections.<Callback>emptyList(), false);
    }
}
