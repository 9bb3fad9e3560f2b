/*
 * Splits a batch of tasks by dispatch mode. Tasks with mode 2 are collected and handed to
 * TaskDispatchCenter together, and every other task is submitted right away to the shared
 * StatsConfig executor. It logs how long the split took.
 */
package funu;

import com.talnero.taskdispatcher.TaskDispatchCenter;
import com.talnero.taskdispatcher.task.impl.Task2;

import java.util.ArrayList;
import java.util.List;

/**
 * TaskDispatcher对任务进行分发
 */
public class TaskDispatcher {
    public static TaskDispatcher create() {
        return new TaskDispatcher();
    }

    /**
     * 分发任务
     *
     * @param tasks 任务列表
     */
    public void dispatchTasks(List<Task2> tasks) {
        if (tasks == null || tasks.isEmpty()) {
            return;
        }

        long startTime = System.currentTimeMillis();
        // A capacity of 6 is only a sizing hint; the list grows as needed.
        List<Task2> serialTasks = new ArrayList<>(6);
        for (Task2 task : tasks) {
            if (task.getDispatchMode() == 2) {
                // 模式为2的任务统一交给 TaskDispatchCenter 处理
                serialTasks.add(task);
            } else {
                StatsConfig.getExecutor().execute(new DispatchRunnable(this, task));
            }
        }
        // The time is logged before dispatchAll, so it does not include handing off the mode 2
        // tasks.
        DispatchLog.logWarning("调度耗时：%d ms", (System.currentTimeMillis() - startTime));

        // Also called when no task had mode 2, in which case it gets an empty list.
        TaskDispatchCenter.dispatchAll(serialTasks);
    }
}
