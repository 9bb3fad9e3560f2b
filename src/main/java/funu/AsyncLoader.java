package funu;

/**
 * Loads the ad of an ad card off the main thread and listens to it once shown.
 */
class AsyncLoader {
}
