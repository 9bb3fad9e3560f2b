/*
 * Fallback request handler that accepts any request and reports status 404 to its listener; one
 * shared INSTANCE is provided.
 */
package funu;

public class NotFoundHandler extends RequestHandler {

	public static final NotFoundHandler INSTANCE = new NotFoundHandler();

	@Override
	protected void doHandle(LoadRequest request, StatusListener listener) {
		listener.onStatus(404);
	}

	@Override
	public boolean canHandle(LoadRequest request) {
		return true;
	}

	@Override
	public String toString() {
		return "NotFoundHandler";
	}
}
