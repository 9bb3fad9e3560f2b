package funu;

/**
 * Closes the panel that it holds.
 */
class PanelCloseHandler {
    ClosablePanel holder;
}
