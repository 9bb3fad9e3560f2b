package funu;

/**
 * A presenter whose view receives activity results.
 */
public interface ResultPresenter {
}
