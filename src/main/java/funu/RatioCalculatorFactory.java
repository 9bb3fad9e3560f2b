/*
 * Creates a new RatioCalculator on every call to create.
 */
package funu;

public class RatioCalculatorFactory {
    public RatioCalculatorFactory() {
    }

    public RatioCalculator create() {
        return new RatioCalculator();
    }
}
