package funu;

/**
 * What a {@link ContextFactory} builds a derived Context with.
 */
public class ContextConfig {
}
