/*
 * JUnit request that applies a filter to the runner of a wrapped request. If the filter leaves no
 * tests, it returns a runner that reports the error, naming the filter and the wrapped request,
 * instead of throwing.
 */
package funu;

import org.junit.runner.manipulation.NoTestsRemainException;

public final class FilteringRunner extends org.junit.runner.Request {
    private final org.junit.runner.manipulation.Filter filter;
    private final org.junit.runner.Request runner;

    public FilteringRunner(org.junit.runner.Request runner, org.junit.runner.manipulation.Filter filter) {
        this.runner = runner;
        this.filter = filter;
    }

    @Override
    public org.junit.runner.Runner getRunner() {
        try {
            org.junit.runner.Runner runner2 = this.runner.getRunner();
            // The filter changes the runner in place, so the same runner object is returned.
            this.filter.apply(runner2);
            return runner2;
        } catch (NoTestsRemainException unused) {
            return new org.junit.internal.runners.ErrorReportingRunner(org.junit.runner.manipulation.Filter.class, new Exception(String.format("No tests found matching %s from %s", this.filter.describe(), this.runner.toString())));
        }
    }
}
