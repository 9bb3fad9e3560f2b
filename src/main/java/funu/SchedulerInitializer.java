package funu;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

/**
 * Gives the main thread's scheduler when MainThreadScheduler first asks for it.
 */
final class SchedulerInitializer implements Callable<Scheduler> {
    @Override
    public Scheduler call() {
        return MainThreadScheduler.MainThreadHolder.mainScheduler;
    }
}
