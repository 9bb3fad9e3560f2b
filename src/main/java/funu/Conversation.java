package funu;

/**
 * A conversation that a request hands back to its {@link Callback2}.
 */
public class Conversation {
}
