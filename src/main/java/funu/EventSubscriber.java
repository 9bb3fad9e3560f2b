/*
 * Provider interface fixed to AdEvent values under its own name.
 */
package funu;

public interface EventSubscriber extends Provider<AdEvent> {}
