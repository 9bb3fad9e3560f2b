package funu;

/**
 * Marks a component that holds the context of the activity hosting it.
 */
public interface HostComponent extends LoginCallback {
}
