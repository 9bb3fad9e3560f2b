/*
 * Builds text descriptions of values and self-describing objects on top of two abstract sinks,
 * appendChar and appendRaw, that subclasses supply. appendValue chooses a format by runtime type:
 * quoted and escaped strings and chars, typed suffixes for short, long and float, bracketed lists
 * for arrays, and angle brackets for anything else. List output funnels through appendListItems,
 * which calls describeTo on each item. Every public append returns this so calls can chain.
 */
package funu;

import java.util.Iterator;

public abstract class MatcherDescriber implements Description {
    protected abstract void appendChar(char c);

    protected abstract void appendRaw(String str);

    @Override
    public Description appendText(String str) {
        appendRaw(str);
        return this;
    }

    /**
     * Only double quote, tab, newline and carriage return are escaped. Any other char goes to
     * appendChar unchanged, so a"b becomes a\"b.
     */
    private void appendEscapedChar(char c) {
        if (c == '\"') {
            appendRaw("\\\"");
        } else if (c == '\t') {
            appendRaw("\\t");
        } else if (c == '\n') {
            appendRaw("\\n");
        } else if (c != '\r') {
            appendChar(c);
        } else {
            appendRaw("\\r");
        }
    }

    private <T> Description appendIteratorList(String start, String separator, String end, Iterator<T> values) {
        // Array elements are wrapped in DescribingValueIterator so they follow the same list path
        // as SelfDescribing items.
        appendListItems(start, separator, end, new DescribingValueIterator(values));
        return this;
    }

    private void appendQuoted(String str) {
        appendChar('\"');
        int length = str.length();
        for (int i = 0; i < length; i++) {
            appendEscapedChar(str.charAt(i));
        }
        appendChar('\"');
    }

    private String safeToString(Object obj) {
        // If toString throws, the fallback is the class name, "@" and the hex hash code.
        try {
            return String.valueOf(obj);
        } catch (Exception unused) {
            return obj.getClass().getName() + "@" + Integer.toHexString(obj.hashCode());
        }
    }

    @Override
    public Description appendDescriptionOf(SelfDescribing selfDescribing) {
        selfDescribing.describeTo(this);
        return this;
    }

    @Override
    public Description appendValue(Object o) {
        // Null prints as bare null with no quotes or brackets.
        if (o == null) {
            appendRaw("null");
        } else if (o instanceof String) {
            appendQuoted((String) o);
        } else if (o instanceof Character) {
            appendChar('\"');
            appendEscapedChar(((Character) o).charValue());
            appendChar('\"');
        } else if (o instanceof Short) {
            appendChar('<');
            appendRaw(safeToString(o));
            appendRaw("s>");
        } else if (o instanceof Long) {
            appendChar('<');
            appendRaw(safeToString(o));
            appendRaw("L>");
        } else if (o instanceof Float) {
            appendChar('<');
            appendRaw(safeToString(o));
            appendRaw("F>");
        } else if (o.getClass().isArray()) {
            appendIteratorList("[", ", ", "]", new ArrayIterator(o));
        } else {
            appendChar('<');
            appendRaw(safeToString(o));
            appendChar('>');
        }
        return this;
    }

    @Override
    public Description appendList(String start, String separator, String end, Iterable<? extends SelfDescribing> values) {
        appendListItems(start, separator, end, values.iterator());
        return this;
    }

    /**
     * The separator is written before every item except the first. An empty iterator gives just
     * start and end, so "[" and "]" give "[]", while three items give "[a, b, c]".
     */
    private Description appendListItems(String start, String separator, String end, Iterator<? extends SelfDescribing> values) {
        appendRaw(start);
        boolean seenOne = false;
        while (values.hasNext()) {
            if (seenOne) {
                appendRaw(separator);
            }
            appendDescriptionOf(values.next());
            seenOne = true;
        }
        appendRaw(end);
        return this;
    }
}
