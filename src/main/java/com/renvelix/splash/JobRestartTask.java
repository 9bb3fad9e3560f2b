/*
 * Runnable singleton that keeps a ContentNode job going. It starts a job when none is referenced,
 * restarts the referenced job when it is no longer active, and leaves an active job alone.
 */
package com.renvelix.splash;

import kotlinx.coroutines.sa;

final class JobRestartTask implements Runnable {
    public static final JobRestartTask instance = new JobRestartTask();

    @Override
    public final void run() {
        sa job = (sa) ContentNode.getJobReference(ContentNode.INSTANCE).get();
        if (job == null) {
            ContentNode.startJob(ContentNode.INSTANCE, null, 1, null);
        } else if (!job.isActive()) {
            ContentNode.restartJob(ContentNode.INSTANCE, job);
        }
    }

}
