/*
 * Lets JUnit build a SuiteMethod runner for any class with a public suite() method. It returns
 * null for other classes so they are left to other builders.
 */
package funu;

import org.junit.internal.runners.SuiteMethod;
import org.junit.runner.Runner;
import org.junit.runners.model.RunnerBuilder;

/**
 * Builds a runner for classes that declare a suite() method.
 *
 */
public class SuiteAwareRunnerBuilder extends RunnerBuilder {
    /**
     * getMethod finds only public, parameterless methods, including inherited ones.
     */
    public boolean hasSuiteMethod(Class<?> c) {
        try {
            c.getMethod("suite");
        } catch (NoSuchMethodException e) {
            return false;
        }
        return true;
    }

    @Override public Runner runnerForClass(Class<?> testClass) throws Throwable {
        if (hasSuiteMethod(testClass)) {
            return new SuiteMethod(testClass);
        }
        return null;
    }
}
