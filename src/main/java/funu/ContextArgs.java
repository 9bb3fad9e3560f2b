package funu;

/**
 * What a {@link ContextWrapperBase} is made with.
 */
public class ContextArgs {
}
