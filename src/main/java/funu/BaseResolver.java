package funu;

/**
 * A routing service that the app looks up by type; it names no members of its own.
 */
public interface BaseResolver {
}
