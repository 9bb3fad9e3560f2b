/*
 * Handles a LoadRequest in two stages: an optional chain of interceptors, then the subclass's
 * doHandle. A handler that cannot take the request completes the listener at once and does nothing
 * else.
 */
package funu;

public abstract class RequestHandler {

	protected InterceptorChain next;

	public RequestHandler addInterceptor(BindOption interceptor) {
		if (interceptor != null) {
			if (next == null) {
				next = new InterceptorChain();
			}
			// Null interceptors are ignored, here and by the chain for the varargs form.
			next.addInterceptor(interceptor);
		}
		return this;
	}

	public RequestHandler addInterceptors(BindOption... interceptors) {
		// A null or empty array does not create the chain, so handle then goes straight to
		// doHandle.
		if (interceptors != null && interceptors.length > 0) {
			if (next == null) {
				next = new InterceptorChain();
			}
			for (BindOption interceptor : interceptors) {
				next.addInterceptor(interceptor);
			}
		}
		return this;
	}

	protected abstract boolean canHandle(LoadRequest request);

	public void handle(final LoadRequest request, final StatusListener listener) {
		if (canHandle(request)) {
			RouterLogger.log("%s: handle request %s", this, request);
			// The interceptors run first, with a DelegatingListener that holds this handler, the
			// request and the listener. A request that skips interceptors goes directly to
			// doHandle.
			if (next != null && !request.isSkipInterceptors()) {
				next.intercept(request, new DelegatingListener(this, request, listener));
			} else {
				doHandle(request, listener);
			}
		} else {
			RouterLogger.log("%s: ignore request %s", this, request);
			listener.onComplete();
		}
	}

	protected abstract void doHandle(LoadRequest request, StatusListener listener);

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
