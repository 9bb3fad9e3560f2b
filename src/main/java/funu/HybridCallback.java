package funu;

/**
 * The page side of a JsBridge: it hands each asynchronous answer back to the page's JS.
 */
public interface HybridCallback extends ActionResponder {
}
