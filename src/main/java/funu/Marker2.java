/*
 * Empty public marker interface that declares no methods.
 */
package funu;

public interface Marker2 {}
