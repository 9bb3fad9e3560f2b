/*
 * JUnit 3 test wrapper that forwards run, countTestCases and toString to the delegate Test;
 * delegate must be set before use, and subclasses can override runWrapped to act around the run.
 */
package funu;

import junit.framework.Test;
import junit.framework.TestResult;

public class TestDecorator extends junit.framework.a
        implements Test {
    protected Test delegate;

    public void runWrapped(TestResult result) {
        delegate.run(result);
    }

    @Override
    public void run(TestResult result) {
        runWrapped(result);
    }

    @Override
    public int countTestCases() {
        return delegate.countTestCases();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    public Test getDelegate() {
        return delegate;
    }
}
