package funu;

/**
 * A feature that exposes the Router used to navigate from it.
 */
public interface Routable extends BaseFeature {
    NavigationManager getRouter();
}
