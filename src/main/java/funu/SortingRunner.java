/*
 * Request wrapper that takes the delegate's Runner and sorts its tests with the given comparator
 * before returning it.
 */
package funu;

import java.util.Comparator;

import org.junit.runner.Description;
import org.junit.runner.Request;
import org.junit.runner.Runner;
import org.junit.runner.manipulation.Sorter;

public class SortingRunner extends Request {
    private final Request delegate;
    private final Comparator<Description> comparator;

    public SortingRunner(Request delegate, Comparator<Description> comparator) {
        this.delegate= delegate;
        this.comparator= comparator;
    }

    @Override
    public Runner getRunner() {
        // Every call asks the delegate for its runner again.
        Runner suite= delegate.getRunner();
        final Sorter sorter= new Sorter(comparator);
        // Sorter sorts the runner in place when the runner supports sorting, so the object
        // returned is the same one, now ordered.
        sorter.apply(suite);
        return suite;
    }
}
