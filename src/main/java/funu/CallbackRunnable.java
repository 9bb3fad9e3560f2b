/*
 * Carries one result and, when run, passes it to the owning callback's delegate through onResult.
 */
package funu;

class CallbackRunnable implements Runnable {
	@Override
	public void run() {
		listener.delegate.onResult(result);
	}

	CallbackRunnable(ResultDeliverer.TaskCallback owner, Object entity) {
		listener = owner;
		result = entity;
	}

	final Object result;
	final ResultDeliverer.TaskCallback listener;
}
