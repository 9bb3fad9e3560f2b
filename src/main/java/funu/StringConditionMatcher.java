/*
 * Base for string matchers: subclasses supply the test in matchesExpected and a word such as
 * "containing" in getExpectedKind, which describeTo places between "a string" and the expected
 * value; a mismatch is shown as the actual string in quotes after "was".
 */
package funu;

public abstract class StringConditionMatcher extends TypeSafeMatcher<String> {
    protected final String expected;
    protected StringConditionMatcher(String expected) {
        this.expected = expected;
    }

    @Override
    public boolean matchesSafely(String item) {
        return this.matchesExpected(item);
    }

    protected abstract boolean matchesExpected(String item);

    @Override
    public void describeMismatchSafely(String item, Description mismatchDescription) {
        mismatchDescription.appendText("was \"").appendText(item).appendText("\"");
    }

    @Override
    public void describeTo(Description description) {
        description.appendText("a string ").appendText(this.getExpectedKind()).appendText(" ").appendValue((Object) this.expected);
    }

    protected abstract String getExpectedKind();
}
