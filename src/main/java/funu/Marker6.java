/*
 * Declares no members, so implementing it only tags a type.
 */
package funu;

public interface Marker6 {}
