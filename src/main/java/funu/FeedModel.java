package funu;

/**
 * The interactor of the home feed's presenter (BasePresenter2's second type): the feed's data
 * work runs in FeedPresenterInfo, so the presenter calls nothing on it.
 */
public class FeedModel {
}
