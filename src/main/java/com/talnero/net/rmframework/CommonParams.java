package com.talnero.net.rmframework;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.AppInfo;
import com.talnero.net.rmframework.auth.AuthProvider;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.user.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the remote-call interfaces and their clients, and the parameters that every call
 * carries: the app, the device and the user, then what the registered providers add.
 */
public class CommonParams {
    private static final Map<Class<?>, Class<?>> sImpls = new ConcurrentHashMap<>();
    private static final List<ParamsProvider> sParamsProviders = new ArrayList<>();
    private static volatile AuthProvider sAuthProvider;
    private static volatile AuthCallback sAuthCallback;

    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    /** Fills the caller's params with values of its own. */
    public interface ParamsProvider {
        void fillParams(Map<String, Object> params) throws MobileClientException;
    }

    public interface RequestParamsListener extends ParamsProvider {
    }

    /** Login of the current user, as the launch task gives it. */
    public interface AuthCallback {
        APIIntercepter createInterceptor(Object service);

        String getToken() throws MobileClientException;

        String getUserId() throws MobileClientException;
    }

    /** Which common and extra keys the reports carry. */
    public interface Provider {
        boolean includeCommonParams();

        List<String> getParamKeys();

        boolean includeExtraParams();

        Map<String, Integer> getIntParams();

        List<String> getExcludedKeys();
    }

    public static CommonParams getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static <T extends ICLSZMethod> void register(Class<T> method, Class<? extends T> impl) {
        sImpls.put(method, impl);
    }

    public static void register(ParamsProvider provider) {
        synchronized (sParamsProviders) {
            sParamsProviders.add(provider);
        }
    }

    public static void register(AuthProvider provider) {
        sAuthProvider = provider;
    }

    public static void registerParamsListener(RequestParamsListener listener) {
        register(listener);
    }

    public static void registerAuthCallback(AuthCallback callback) {
        sAuthCallback = callback;
    }

    /**
     * The client registered for the interface, made once; null when none is registered.
     */
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> method) {
        Object service = services.get(method);
        if (service == null) {
            Class<?> impl = sImpls.get(method);
            if (impl == null) {
                return null;
            }
            try {
                java.lang.reflect.Constructor<?> constructor = impl.getDeclaredConstructor();
                constructor.setAccessible(true);
                service = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + impl.getName(), e);
            }
            Object existing = ((ConcurrentHashMap<Class<?>, Object>) services).putIfAbsent(method, service);
            if (existing != null) {
                service = existing;
            }
        }
        return (T) service;
    }

    public <T> T getClient(Class<T> method) {
        return getService(method);
    }

    /**
     * Puts the app, device and user params into the call's params, over keys of the same name,
     * then lets each registered provider add its own.
     */
    public void appendCommonParams(Map<String, Object> params) throws MobileClientException {
        Context context = AppContext.getContext();
        params.put("app_id", AppInfo.getAppId());
        params.put("release_channel", AppInfo.getReleaseChannel());
        params.put("device_id", IdManager.getId());
        params.put("os_version", Build.VERSION.SDK_INT);
        params.put("device_model", Build.MODEL);
        params.put("manufacturer", Build.MANUFACTURER);
        Locale locale = Locale.getDefault();
        params.put("lang", locale.getLanguage());
        params.put("country", locale.getCountry());
        if (context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            params.put("screen_width", metrics.widthPixels);
            params.put("screen_height", metrics.heightPixels);
        }
        String userId = UserManager.getInstance().getUserId();
        if (userId != null && !userId.isEmpty()) {
            params.put("user_id", userId);
        }
        List<ParamsProvider> providers;
        synchronized (sParamsProviders) {
            providers = new ArrayList<>(sParamsProviders);
        }
        for (ParamsProvider provider : providers) {
            provider.fillParams(params);
        }
    }

    public void addParams(Map<String, Object> params) throws MobileClientException {
        appendCommonParams(params);
    }

    public void fillParams(Map<String, Object> params) throws MobileClientException {
        appendCommonParams(params);
    }

    /** The login token, or null when nobody is logged in. */
    public String getToken() throws MobileClientException {
        if (sAuthCallback != null) {
            return sAuthCallback.getToken();
        }
        return sAuthProvider == null ? null : sAuthProvider.getToken();
    }

    public String getUserId() throws MobileClientException {
        if (sAuthCallback != null) {
            return sAuthCallback.getUserId();
        }
        return sAuthProvider == null ? null : sAuthProvider.getUserId();
    }

    private static final class InstanceHolder {
        private static final CommonParams INSTANCE = new CommonParams();
    }
}
