package funu;

/**
 * What a card feed's presenter reads from the page that shows the feed: the list host's
 * activity, context, list, image loader and tracker of the cards shown.
 */
public interface CardFeedView extends ListHost {
}
