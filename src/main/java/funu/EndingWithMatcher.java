/*
 * A string matcher that passes when the actual value ends with the expected substring; endingWith
 * returns it typed as TypeMatcher<String>.
 */
package funu;

public class EndingWithMatcher extends StringConditionMatcher {

    public EndingWithMatcher(String substring) {
        super(substring);
    }

    public static TypeMatcher<String> endingWith(String substring) {
        return new EndingWithMatcher(substring);
    }

    @Override
    protected boolean matchesExpected(String actual) {
        // An empty expected substring matches every string, since endsWith("") is always true.
        return actual.endsWith(expected);
    }

    @Override
    protected String getExpectedKind() {
        return "ending with";
    }
}
