package funu;

/**
 * The page whose action bar the main module's wrapper is made for.
 */
public interface ActionBarHost {
}
