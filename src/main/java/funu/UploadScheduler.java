/*
 * Schedules uploads through a singleton. enqueue marks a task waiting and queues it. One
 * DispatchLoop thread moves queued tasks into the running list, up to a cap, and hands each to
 * TaskExecutor. Between passes the loop waits longer or shorter depending on how close a running
 * task is to finishing. The lock object guards the pending queue and the running list together.
 */
package funu;

import android.text.TextUtils;

import com.talnero.core.Logger;
import com.talnero.upload.model.UploadTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class UploadScheduler {

	private static volatile UploadScheduler instance;

	/**
	 * Double-checked locking: the volatile field makes the instance built inside the lock visible
	 * to the first, unsynchronized check.
	 */
	public static UploadScheduler getInstance() {
		if (instance == null) {
			synchronized (UploadScheduler.class) {
				if (instance == null) {
					instance = new UploadScheduler();
				}
			}
		}

		return instance;
	}

	final Object lock = new Object();
	/**
	 * Unbounded, so offer always takes the task; ThrottlePolicy limits how many run at once.
	 */
	private LinkedBlockingQueue<UploadTask> pendingTasks = new LinkedBlockingQueue<UploadTask>();

	DispatchLoop dispatchLoop = new DispatchLoop();

	List<UploadTask> runningTasks = new ArrayList<UploadTask>();

	private ThrottlePolicy throttle = new ThrottlePolicy();

	private UploadScheduler() {

	}

	/**
	 * Returns null for an empty id. Otherwise returns a possibly empty list of pending and running
	 * tasks whose tag (the job they belong to, such as a post draft's id) matches.
	 */
	public List<UploadTask> findTasks(String id) {
		if (TextUtils.isEmpty(id)) {
			return null;
		}

		List<UploadTask> allTasks = new ArrayList<UploadTask>();
		synchronized (lock) {
			allTasks.addAll(pendingTasks);
			allTasks.addAll(runningTasks);
		}

		List<UploadTask> taskList = new ArrayList<UploadTask>();
		for (UploadTask task : allTasks) {
			if (task.getEntity() == null) {
				continue;
			}

			if (!id.equals(task.getEntity().getTag())) {
				continue;
			}

			taskList.add(task);
		}
		return taskList;
	}

	public void enqueue(UploadTask task) {
		synchronized (lock) {
			// Uploaded and Completed tasks keep their status and get no waiting notice, but they
			// still enter the queue.
			if (task.getStatus() != UploadTask.Status.Uploaded && task.getStatus() != UploadTask.Status.Completed) {
				task.setStatus(UploadTask.Status.Waiting);
				UploadNotifier.getInstance().onTaskWaiting(task.getEntity());
			}

			pendingTasks.offer(task);
		}

		// compareAndSet lets only one caller start a dispatch thread while the loop's flag is set.
		if (dispatchLoop.running.compareAndSet(false, true)) {
			(new Thread(dispatchLoop)).start();
		}
	}

	private void dispatch() {
		while (!pendingTasks.isEmpty()) {
			UploadTask task;
			synchronized (lock) {
				// The cap is checked against a copy of the running list. Once the maximum is
				// reached, this pass ends and the remaining tasks stay queued.
				if (!throttle.canRunMore(new ArrayList<UploadTask>(runningTasks))) {
					return;
				}

				task = pendingTasks.poll();
				if (task == null) {
					return;
				}
				Logger.log("UploadScheduler", "current task status:" + task.getStatus());
				if (task.getStatus() != UploadTask.Status.Uploaded && task.getStatus() != UploadTask.Status.Completed) {
					task.setStatus(UploadTask.Status.Running);
				}

				runningTasks.add(task);
				UploadNotifier.getInstance().onTaskUpdated(task.getEntity());
			}

			// Called outside the lock, so TaskExecutor.execute runs without holding it.
			submit(task);
		}
	}

	public void cancel(String id) {
		List<UploadTask> tasks = findTasks(id);
		if (tasks == null || tasks.size() == 0) {
			return;
		}

		for (UploadTask task : tasks) {
			task.cancel();
			// The status is read after cancel(). Tasks that are still Waiting are removed from the
			// queue with no notification; the others are reported as updated.
			if (task.getStatus() == UploadTask.Status.Waiting) {
				synchronized (lock) {
					pendingTasks.remove(task);
				}
				continue;
			}

			UploadNotifier.getInstance().onTaskUpdated(task.getEntity());
		}
	}

	private void submit(UploadTask task) {
		TaskExecutor.execute(new UploadTaskRunnable(this, "upload", task));
	}

	static class ThrottlePolicy {

		long computeWaitTime(List<UploadTask> runningTasks) {
			// Starts at Long.MAX_VALUE, so an empty running list never falls below the threshold
			// and gets the normal wait. Example: with 300 and 5000 bytes left and a threshold of
			// 1000, the minimum is 300, which is below 1000, so the short wait is used.
			long minRemainingBytes = Long.MAX_VALUE;
			for (UploadTask task : runningTasks) {
				if (task.getRemainingBytes() > minRemainingBytes) {
					continue;
				}

				minRemainingBytes = task.getRemainingBytes();
			}

			return minRemainingBytes < UploadConfig.getRemainingThreshold() ? UploadConfig.getShortWaitTime() : UploadConfig.getNormalWaitTime();
		}

		boolean canRunMore(List<UploadTask> runningTasks) {
			// Only the maximum stops dispatch. Every other size returns true; the minimum check
			// only adds a log line.
			if (runningTasks.size() >= UploadConfig.getMaxRunningCount()) {
				Logger.log("UploadScheduler", "current running tasks are enough to work!");
				return false;
			}

			if (runningTasks.size() <= UploadConfig.getMinRunningCount()) {
				Logger.log("UploadScheduler", "current running tasks min!");
				return true;
			}

			return true;
		}
	}

	class DispatchLoop implements Runnable {

		private AtomicBoolean running = new AtomicBoolean(false);

		private DispatchLoop() {
		}

		boolean isRunning() {
			synchronized (running) {
				return running.get();
			}
		}

		void markRunning() {
			synchronized (running) {
				running.set(true);
			}
		}

		@Override
		public void run() {
			while (!pendingTasks.isEmpty()) {
				// Holding this object's monitor is required for wait. The wait ends after waitTime
				// or at an earlier notify on this object.
				synchronized (this) {
					try {
						dispatch();

						List<UploadTask> copiedRunningTasks = new ArrayList<UploadTask>();
						synchronized (lock) {
							copiedRunningTasks.addAll(runningTasks);
						}
						long waitTime = throttle.computeWaitTime(copiedRunningTasks);
						wait(waitTime);

					} catch (Exception e) {
					}
				}
			}

			// The flag is cleared first and the queue checked again. A task enqueued after the
			// loop's last isEmpty check saw the flag still set and started no thread, so this
			// starts a new loop for it.
			synchronized (running) {
				running.set(false);
			}
			if (!pendingTasks.isEmpty() && running.compareAndSet(false, true)) {
				(new Thread(this)).start();
			}
		}
	}
}
