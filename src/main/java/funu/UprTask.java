package funu;

/**
 * A task that a TaskRepository keeps, found by its name.
 */
public abstract class UprTask {
    public abstract String getName();
}
