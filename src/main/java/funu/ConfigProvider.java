/*
 * Feature interface exposing a ServiceFirst store and an ItemFetchTask client.
 */
package funu;

public interface ConfigProvider extends BaseFeature {
    ServiceFirst getStore();

    ItemFetchTask getClient();
}
