package funu;

/**
 * A source of the router's services; {@link ServiceLocator} adds the lookups by key and by type.
 */
public interface BaseServiceLocator {
}
