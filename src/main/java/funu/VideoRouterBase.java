package funu;

/** The common type of the services that the router hands out by path (navigators, loaders, trackers). */
public interface VideoRouterBase {
}
