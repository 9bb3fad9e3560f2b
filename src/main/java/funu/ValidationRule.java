package funu;

import java.util.Collections;
import java.util.List;

/**
 * Validation rules that can be applied to a
 * {@link org.junit.runners.model.j} and its members.
 */
public abstract class ValidationRule {
    /**
     * One shared empty list stands for "no errors" in every default. It is immutable, so adding to
     * it throws UnsupportedOperationException.
     */
    private static final List<Exception> NO_ERRORS = Collections.emptyList();

    /**
     * Override to implement validation of the entire test class.
     *
     * @param testClass test class to validate
     * @return list of errors
     */
    public List<Exception> validateTestClass(org.junit.runners.model.j testClass) {
        return NO_ERRORS;
    }

    /**
     * Override to implement validation of the entire test method.
     *
     * @param method test method to validate
     * @return list of errors
     */
    public List<Exception> validateMethod(org.junit.runners.model.b method) {
        return NO_ERRORS;
    }

    /**
     * Override to implement validation of the entire test field.
     *
     * @param field test field to validate
     * @return list of errors
     */
    public List<Exception> validateField(org.junit.runners.model.e field) {
        return NO_ERRORS;
    }
}
