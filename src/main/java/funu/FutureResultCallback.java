/*
 * Forwards a Guava future's outcome to a Flutter MethodChannel.Result. A success value is passed
 * through as is. A failure becomes an error result.
 */
package funu;

import com.google.common.util.concurrent.FutureCallback;

import io.flutter.plugin.common.MethodChannel;

class FutureResultCallback implements FutureCallback {

    final FuturePluginHandler owner;

    final MethodChannel.Result result;

    FutureResultCallback(FuturePluginHandler owner, MethodChannel.Result result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onSuccess(Object result) {
        this.result.success(result);
    }

    @Override
    public void onFailure(Throwable e) {
        // The error code is the exception's fully qualified class name, such as
        // java.lang.IllegalStateException; the message may be null and no details are sent.
        this.result.error(e.getClass().getName(), e.getMessage(), null);
    }
}
