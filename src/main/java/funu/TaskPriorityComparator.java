/*
 * Orders Task2 items by ascending priority: for priorities 3 and 7, compare returns -4, so the
 * priority-3 task sorts first.
 */
package funu;

import java.util.Comparator;

import com.talnero.taskdispatcher.task.impl.Task2;

class TaskPriorityComparator implements Comparator<Task2> {
    final TaskQueue owner;

    TaskPriorityComparator(TaskQueue taskQueue) {
        this.owner = taskQueue;
    }

    @Override
    public int compare(Task2 left, Task2 right) {
        return left.getPriority() - right.getPriority();
    }
}
