package funu;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs routed actions one after another, off the main thread.
 */
public class ActionRouter {

    public interface Task {
        void run();
    }

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Task task) {
        executor.execute(task::run);
    }
}
