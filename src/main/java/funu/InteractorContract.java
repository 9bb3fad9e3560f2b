package funu;

/**
 * The interactor side that a {@link ModelBinder} ties to its view; it asks nothing of the interactor.
 */
public interface InteractorContract {
}
