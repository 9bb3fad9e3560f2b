/*
 * Converts each intercepted load request, copies its flags onto the new request, and passes it to
 * the subclass's onHandle with a wrapped callback.
 */
package funu;

public abstract class AbstractRequestHandler implements BindOption {
    @Override
    public final void intercept(LoadRequest request, StatusListener callback) {
        NavigationRequest newRequest = RequestConverter.convert(request);
        newRequest.addFlags(request.getFlags());
        onHandle(newRequest, new CallbackWrapper(this, callback, newRequest));
    }

    public abstract void onHandle(NavigationRequest request, ResultCallback callback);
}
