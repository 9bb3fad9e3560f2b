/*
 * Empty marker interface that declares no methods, so implementers serve only as a type.
 */
package funu;

public interface LoginCallback {}
