package funu;

import com.google.common.util.concurrent.FutureCallback;

class FutureResultCallback implements FutureCallback {

    final FuturePluginHandler owner;

    final io.flutter.plugin.common.n.d result;

    FutureResultCallback(FuturePluginHandler owner, io.flutter.plugin.common.n.d result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onSuccess(Object result) {
        this.result.a(result);
    }

    @Override
    public void onFailure(Throwable e) {
        this.result.a(e.getClass().getName(), e.getMessage(), null);
    }
}
