/*
 * Holds one shared scheduled executor taken from ExecutorHolder3.
 */
package funu;

import java.util.concurrent.ScheduledExecutorService;

public final class SchedulerHolder2 {
   public static final ScheduledExecutorService EXECUTOR = ExecutorHolder3.scheduled();
}
