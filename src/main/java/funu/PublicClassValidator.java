/*
 * JUnit runner check that returns a shared immutable empty list for public test classes and,
 * otherwise, a single exception naming the class.
 */
package funu;

import java.util.Collections;
import java.util.List;

public class PublicClassValidator implements RunnerValidator {

    private static final List<Exception> a = Collections.emptyList();

    @Override
    public List<Exception> a(org.junit.runners.model.TestClass testClass) {
        if (testClass.isPublic()) {
            return a;
        }
        return Collections.singletonList(new Exception("The class " + testClass.getName() + " is not public."));
    }
}
