package funu;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs source downloads one at a time on its own thread. A task stays findable by its id from
 * when it is added until it has run.
 */
public class DownloadQueue {
    private final Map<String, SourceDownloadRunnable> tasks = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private TaskQueueListener listener;

    public void setListener(TaskQueueListener listener) {
        this.listener = listener;
    }

    public SourceDownloadRunnable findTask(String id) {
        return tasks.get(id);
    }

    public void addTask(final SourceDownloadRunnable task) {
        tasks.put(task.getId(), task);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    tasks.remove(task.getId());
                }
                if (listener != null) {
                    listener.onTaskFinished(task);
                }
            }
        });
    }
}
