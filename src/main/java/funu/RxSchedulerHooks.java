/*
 * Lets a Scheduler, or the factory that builds one, be replaced through optional hooks. Each entry
 * point rejects a null argument and reads the volatile hook into a local once, so a single call
 * sees a single hook. With no hook, the scheduler is returned unchanged or the factory is called.
 * Failures are rethrown through RxJava's Exceptions.propagate, which rethrows unchecked throwables
 * as they are and wraps checked ones.
 */
package funu;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

public final class RxSchedulerHooks {

    private static volatile Function<Scheduler, Scheduler> onSchedulerHook;
    private static volatile Function<Callable<Scheduler>, Scheduler> onInitHook;

    public static Scheduler onScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function<Scheduler, Scheduler> f = onSchedulerHook;
        if (f == null) {
            return scheduler;
        }
        return applyFunction(f, scheduler);
    }

    public static Scheduler initScheduler(Callable<Scheduler> scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function<Callable<Scheduler>, Scheduler> f = onInitHook;
        if (f == null) {
            // With no hook the factory is called right away; a callable that returns null ends in
            // a NullPointerException.
            return callInitializer(scheduler);
        }
        return applyInitializer(f, scheduler);
    }

    /**
     * Calls the callable directly and rejects a null result. Any failure goes through
     * Exceptions.propagate.
     */
    static Scheduler callInitializer(Callable<Scheduler> scheduler) {
        try {
            Scheduler schedulerResult = scheduler.call();
            // This exception is raised inside the try, so it passes through Exceptions.propagate,
            // which rethrows it unchanged.
            if (schedulerResult == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return schedulerResult;
        } catch (Throwable ex) {
            Exceptions.propagate(ex);
            // the call above rethrows
            throw null;
        }
    }

    static Scheduler applyInitializer(Function<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> scheduler) {
        Scheduler schedulerResult = applyFunction(f, scheduler);
        // The null check is outside applyFunction, so a hook that returns null throws directly.
        if (schedulerResult == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return schedulerResult;
    }

    /**
     * Shared wrapper so every hook failure is rethrown through Exceptions.propagate.
     */
    static <T, R> R applyFunction(Function<T, R> f, T t) {
        try {
            return f.apply(t);
        } catch (Throwable ex) {
            Exceptions.propagate(ex);
            // the call above rethrows
            throw null;
        }
    }
}
