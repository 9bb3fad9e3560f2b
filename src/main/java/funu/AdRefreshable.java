/*
 * Adds a single refresh() operation on top of VideoRouterBase.
 */
package funu;

public interface AdRefreshable extends VideoRouterBase {
	void refresh();
}
