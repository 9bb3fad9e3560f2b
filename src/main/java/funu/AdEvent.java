package funu;

/**
 * The ads' event hub that an {@link EventSubscriber} registers its handlers into.
 */
public class AdEvent {
}
