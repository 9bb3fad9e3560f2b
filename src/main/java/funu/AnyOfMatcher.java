/*
 * Matcher that combines other matchers through CombinationMatcher: it passes true to the shared
 * match routine and joins descriptions with "or".
 */
package funu;

import java.util.ArrayList;
import java.util.List;

public class AnyOfMatcher<T> extends CombinationMatcher<T> {
    public AnyOfMatcher(Iterable<TypeMatcher<? super T>> matchers) {
        super(matchers);
    }

    @Override
    public void describeTo(Description description) {
        super.describeTo(description, "or");
    }

    @Override
    public boolean matches(Object item) {
        return super.matches(item, true);
    }

    /**
     * The two- and three-argument factories put their arguments into a list in the given order and
     * delegate to the Iterable factory. The first argument fixes T, and the rest may match any
     * supertype.
     */
    public static <T> AnyOfMatcher<T> of(TypeMatcher<T> first, TypeMatcher<? super T> second) {
        List<TypeMatcher<? super T>> list = new ArrayList<>();
        list.add(first);
        list.add(second);
        return of(list);
    }

    public static <T> AnyOfMatcher<T> of(TypeMatcher<T> first,
                                         TypeMatcher<? super T> second,
                                         TypeMatcher<? super T> third) {

        List<TypeMatcher<? super T>> list = new ArrayList<>();
        list.add(first);
        list.add(second);
        list.add(third);
        return of(list);
    }

    public static <T> AnyOfMatcher<T> of(Iterable<TypeMatcher<? super T>> list) {
        return new AnyOfMatcher<>(list);
    }
}
