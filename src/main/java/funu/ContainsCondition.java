/*
 * String matcher that passes when the actual value holds the expected text anywhere, labelling its
 * expectation kind as "containing" for descriptions.
 */
package funu;

/**
 * Determines whether a value contains an expected string.
 */
public class ContainsCondition extends StringConditionMatcher {
    public ContainsCondition(String expected) {
        super(expected);
    }

    public static TypeMatcher<String> of(String expectedSubstring) {
        return new ContainsCondition(expectedSubstring);
    }

    @Override
    protected boolean matchesExpected(String actual) {
        // indexOf gives -1 when the text is absent, so any result of 0 or more means a match,
        // including a match at the very start.
        return actual.indexOf(expected) >= 0;
    }

    @Override
    protected String getExpectedKind() {
        return "containing";
    }
}
