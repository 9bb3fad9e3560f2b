/*
 * Stand-in for the Mintegral SDK's ContextRegistry, which no registry serves: the stand-in keeps
 * the application context in the one holder that ContextObserver is (getInstance is its).
 */
package funu;

public class ContextRegistry extends ContextObserver {
}
