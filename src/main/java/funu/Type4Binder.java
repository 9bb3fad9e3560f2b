package funu;

/**
 * Binder type 4 of the hybrid service's pool (ServiceBridge): the web game's IWebGameInterface,
 * as GameActivityStats asks for it, answered by HybridBridgeStub.
 */
public class Type4Binder extends HybridBridgeStub {
    public Type4Binder() {
    }
}
