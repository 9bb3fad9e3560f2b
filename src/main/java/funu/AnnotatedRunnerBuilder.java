/*
 * JUnit runner builder that returns an AnnotatedClassRunner for classes carrying the org.junit.i
 * annotation, and null for all other classes.
 */
package funu;

import org.junit.runner.Runner;
import org.junit.runners.model.RunnerBuilder;

public class AnnotatedRunnerBuilder extends RunnerBuilder {
    @Override
    public Runner runnerForClass(Class<?> cls) {
        if (cls.getAnnotation(org.junit.i.class) != null) {
            return new AnnotatedClassRunner(cls);
        }
        return null;
    }
}
