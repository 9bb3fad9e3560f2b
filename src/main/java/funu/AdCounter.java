/*
 * Deprecated mutable holder of an ad position, count and total.
 */
package funu;

@Deprecated
public class AdCounter {
    public int position = -1;
    public int count = 0;
    public int total = 0;
}
