/*
 * Interpolates integers linearly: for fraction 0.5 between 10 and 20 it returns 15, and the int
 * cast truncates toward zero.
 */
package funu;

public class IntegerEvaluator implements Evaluator<Integer> {
    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        int start = startValue;
        return (int)(start + fraction * (endValue - start));
    }
}
