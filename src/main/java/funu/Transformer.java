/*
 * Marker interface with two type parameters and no methods.
 */
package funu;

public abstract interface Transformer<R, T>
{
}
