/*
 * Keeps at most one first-request task and one second-request task, each run through TaskExecutor.
 * Tasks are built from the callbacks fixed at construction plus the listeners given to each start
 * call. Starting either kind releases and drops the previous task of that kind, and cancelAll
 * releases both.
 */
package funu;

/**
 * 双请求的默认实现
 *
 */
public class DualRequestHolder<T> {

	private FirstRequestTask.Callback<T> firstCallback;
	private SecondRequestTask.Callback<T> secondCallback;

	private FirstRequestTask<T> firstRequest;
	private SecondRequestTask<T> secondRequest;

	public DualRequestHolder(FirstRequestTask.Callback<T> firstCallback, SecondRequestTask.Callback<T> secondCallback) {
		this.firstCallback = firstCallback;
		this.secondCallback = secondCallback;
	}

	/**
	 * Any pending second request is released before the new one is queued.
	 */
	public void startSecondRequest(SecondRequestTask.Listener<T> listener, String pve) {
		cancelSecondRequest();
		secondRequest = new SecondRequestTask<>(secondCallback, listener, pve);
		TaskExecutor.execute(secondRequest);
	}

	public void cancelSecondRequest() {
		if (secondRequest != null) {
			secondRequest.release();
			secondRequest = null;
		}
	}

	public void cancelAll() {
		cancelFirstRequest();
		cancelSecondRequest();
	}

	/**
	 * The first task also receives outListener, a SecondRequestTask listener, beside its own
	 * listener.
	 */
	public void startFirstRequest(SecondRequestTask.Listener<T> outListener, FirstRequestTask.Listener<T> listener) {
		cancelFirstRequest();

		firstRequest = new FirstRequestTask<>(firstCallback, outListener, listener);
		TaskExecutor.execute(firstRequest);
	}

	public void cancelFirstRequest() {
		if (firstRequest != null) {
			firstRequest.release();
			firstRequest = null;
		}
	}

}
