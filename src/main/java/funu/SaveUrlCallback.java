/*
 * OkHttp callback that, on a response, stores the body under a URL key through the handler's lock
 * object.
 */
package funu;

import java.io.IOException;

import com.talnero.core.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class SaveUrlCallback implements Callback {
    final String saveUrl;
    final TaskHolder hybridHandler;

    SaveUrlCallback(TaskHolder hybridHandler, String saveUrl) {
        this.hybridHandler = hybridHandler;
        this.saveUrl = saveUrl;
    }

    @Override // okhttp3.Callback
    public void onFailure(Call call, IOException e) {
        // Failures are only logged; nothing is saved and no retry happens here.
        Logger.warn("Hybrid", "interceptRequest saveUrl onFailure", e);
    }

    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) throws IOException {
        Logger.debug("Hybrid", "interceptRequest saveUrl onResponse");
        // Passes the body as a stream, so save reads the bytes itself instead of receiving a
        // buffered copy.
        this.hybridHandler.lock.save(this.saveUrl, response.body().byteStream());
    }
}
