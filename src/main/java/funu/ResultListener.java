package funu;

/**
 * Adds no methods; it only fixes the Presenter's view type to HomeFeedViewContract.
 */
interface ResultListener extends Presenter<HomeFeedViewContract> {
}
