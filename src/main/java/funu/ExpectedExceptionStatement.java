/*
 * JUnit statement that passes only when the wrapped statement throws the expected type or one of
 * its subclasses.
 */
package funu;

import org.junit.internal.AssumptionViolatedException;
import org.junit.runners.model.Statement;

public class ExpectedExceptionStatement extends Statement {
    private final Statement next;
    private final Class<? extends Throwable> expectedType;

    public ExpectedExceptionStatement(Statement next, Class<? extends Throwable> expectedType) {
        this.next = next;
        this.expectedType = expectedType;
    }

    @Override
    public void evaluate() throws Exception {
        boolean completedNormally = false;
        try {
            this.next.evaluate();
            // The flag is set only after evaluate returns, so any throw leaves it false.
            completedNormally = true;
        } catch (AssumptionViolatedException e) {
            throw e;
        } catch (Throwable e) {
            // For example, expecting IOException lets a FileNotFoundException pass, while an
            // IllegalStateException is wrapped in an Exception that names both types.
            if (!this.expectedType.isAssignableFrom(e.getClass())) {
                String message = "Unexpected exception, expected<" + this.expectedType.getName()
                        + "> but was<" + e.getClass().getName() + ">";
                throw new Exception(message, e);
            }
        }

        if (completedNormally) {
            throw new AssertionError("Expected exception: " + this.expectedType.getName());
        }
    }
}
