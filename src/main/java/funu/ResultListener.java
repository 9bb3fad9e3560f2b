package funu;

/**
 * Adds no methods; it only fixes the Presenter's view type to FeedView.
 */
interface ResultListener extends Presenter<FeedView> {
}
