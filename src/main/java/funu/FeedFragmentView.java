package funu;

/**
 * A listener that EventBus notifies with the event key and its value.
 */
public interface FeedFragmentView extends ListenerChangeCallback {
}
