/*
 * Returns the problems found for a target of the JUnit runners model as a list of exceptions.
 */
package funu;

import java.util.List;

public interface RunnerValidator {
    List<Exception> validate(org.junit.runners.model.j target);
}
