/*
 * Caches one ValidationRule per ValidatedBy annotation in a static map shared by every
 * ValidatorCache instance. On first request it creates the rule reflectively from the annotation's
 * value class.
 */
package funu;

import java.util.concurrent.ConcurrentHashMap;

public class ValidatorCache {
    private static final ConcurrentHashMap<ValidatedBy, ValidationRule> VALIDATORS = new ConcurrentHashMap<>();


    public ValidationRule getValidator(ValidatedBy annotation) {
        ValidationRule validator = VALIDATORS.get(annotation);
        if (validator != null) {
            return validator;
        }
        Class<? extends ValidationRule> clazz = annotation.value();
        if (clazz == null) {
            throw new IllegalArgumentException("Can't create validator, value is null in annotation "
                    + annotation.getClass().getName());
        }
        try {
            // Needs an accessible no-argument constructor; any failure here is rethrown wrapped in
            // a RuntimeException.
            ValidationRule newValidator = clazz.newInstance();
            // Two threads may both construct a rule, but putIfAbsent keeps the first one stored
            // and get returns it, so all callers share one instance.
            VALIDATORS.putIfAbsent(annotation, newValidator);
            return VALIDATORS.get(annotation);
        } catch (Exception e) {
            throw new RuntimeException("Exception received when creating AnnotationValidator class " + clazz.getName(), e);
        }
    }

}
