package funu;

/**
 * The view side that a {@link ModelBinder} ties to its interactor; it asks nothing of the view.
 */
public interface ViewContract {
}
