package funu;

import androidx.work.Data;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Collections;
import java.util.UUID;

/**
 * The parameters of a worker that is run at once on the calling thread, outside WorkManager: its
 * input data and a new id; no tags, attempts, progress or foreground updates.
 */
public class WorkParams {
    public static WorkerParameters create(Data input) {
        return new WorkerParameters(UUID.randomUUID(), input, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null,
                WorkerFactory.getDefaultWorkerFactory(), null, null);
    }
}
