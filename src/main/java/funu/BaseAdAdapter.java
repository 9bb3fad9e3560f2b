package funu;

/**
 * The base of the ad networks' adapters; each network's adapter names its ad sources and icons
 * from the ids it is given.
 */
public abstract class BaseAdAdapter {
}
