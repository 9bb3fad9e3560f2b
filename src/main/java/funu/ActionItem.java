package funu;

/**
 * An item whose action an ActionHost runs.
 */
interface ActionItem {
}
