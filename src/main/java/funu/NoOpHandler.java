/*
 * An EventHandler that declares no members of its own.
 */
package funu;

public class NoOpHandler implements EventHandler {
}
