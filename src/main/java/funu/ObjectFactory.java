/*
 * Creates a new AspectRatioCalculator on every call and shares no instance.
 */
package funu;

public class ObjectFactory {
    public AspectRatioCalculator create() {
        return new AspectRatioCalculator();
    }
}
