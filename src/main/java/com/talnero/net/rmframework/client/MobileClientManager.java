package com.talnero.net.rmframework.client;

import funu.ClientConfig;
import funu.RequestSigner;

import javax.net.ssl.X509TrustManager;

/**
 * The HTTP method of a remote call and the two ways a client names the server it calls.
 */
public final class MobileClientManager {
    public enum Method {
        GET, POST
    }

    /**
     * Gives the base URL of the server for the current build type.
     */
    public interface HostProvider {
        String getHost(boolean idSigned);

        RequestSigner getRequestSigner();

        X509TrustManager getTrustManager();
    }

    /**
     * Gives the base URL, the client settings and the trust manager of a server.
     */
    public interface ConnectionProvider {
        String getBaseUrl(boolean https);

        ClientConfig getClientConfig();

        X509TrustManager getTrustManager();
    }

    private MobileClientManager() {
    }
}
