/*
 * Object exposed to WebView JavaScript that routes named actions to an ActionInvoker for one
 * container id. asyncInvoke posts the call to a Handler on the thread that built the bridge, while
 * syncInvoke runs it on the calling thread and returns its string result. inject copies a JSON
 * object's entries into the injected map given at construction. The remote hybrid service is
 * looked up lazily on first use, and release is passed on to the invoker.
 */
package funu;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.talnero.hybrid.service.ServiceBridge;

import java.util.Map;
import java.util.Set;

public final class JsBridge {
    int containerId;
    private Map<String, String> injected;
    ActionInvoker invoker;

    private ServiceBridge hybridService;
    private IRemoteHybridService service;

    HybridCallback listener;
    /**
     * A no-argument Handler binds to the constructing thread's Looper, so the bridge must be built
     * on a looper thread and async calls run there.
     */
    private final Handler mainHandler = new Handler();

    public JsBridge(Context activity,
                    int containerId,
                    ServiceBridge hybridService,
                    HybridCallback listener,
                    Map<String, String> injected) {
        this.containerId = containerId;
        this.hybridService = hybridService;
        this.listener = listener;

        this.injected = injected;
        invoker = new ActionInvoker(activity, false);
    }

    /**
     * asynchronous call, for js
     */
    @JavascriptInterface
    public void asyncInvoke(final String action, final String args, final String callId,
                            final String
                                    optionJson) {
        mainHandler.post(new AsyncInvokeTask(this, action, args, callId, optionJson));
    }

    /**
     * synchronous call, for js
     */
    @JavascriptInterface
    public String syncInvoke(String action, String args, String optionJson) {
        // JavascriptInterface methods are called on a WebView background thread, so this call
        // blocks that thread, not the UI thread, until the invoker returns.
        return invoker.invoke(action, containerId, args, null, optionJson, 0,
                getService(),
                listener);
    }

    @JavascriptInterface
    public void inject(String group, String argsJsonStr) {
        try {
            // A null or "null" string yields a null map and is skipped; malformed JSON throws and
            // is only printed; existing keys are overwritten.
            Map mapping = new Gson().fromJson(argsJsonStr, Map.class);
            if (null != mapping) {
                for (Map.Entry entry : (Set<Map.Entry>) mapping.entrySet()) {
                    ((Map) injected).put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final IRemoteHybridService getService() {
        // The service is looked up once and cached; when the lookup fails or yields null, the next
        // call tries again.
        if (null == service && null != hybridService) {
            try {
                service = IRemoteHybridService.Stub.asInterface(hybridService.getBinder(1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return service;
    }

    public void setPageStatus(int status) {
        // The second argument is true only when no hybrid service was given.
        if (null == hybridService) {
            invoker.onPageStatus(status, true);
        } else {
            invoker.onPageStatus(status, false);
        }
    }

    public void release() {
        invoker.release();
    }
}
