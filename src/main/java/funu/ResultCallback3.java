/*
 * Callback interface that receives one PluginLifecycle result through onResult.
 */
package funu;

public interface ResultCallback3 {
    void onResult(PluginLifecycle pluginResourcesLifecycle);
}
