package funu;

/**
 * A Flutter plugin that sets up its channels when attached to an engine and removes them when
 * detached.
 */
public interface PluginLifecycle {
    void onAttach(PluginBinding binding);

    void onDetach(PluginBinding binding);
}
