/*
 * Generic header, data and footer triple with public mutable fields, compared and hashed element
 * by element.
 */
package com.talnero.search.bean;

public class SearchMiddleContent<Header, Data, Footer> {
    public Header first;

    public Data second;
    public Footer third;

    public SearchMiddleContent(Header first, Data second, Footer third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    private <T> boolean isEqual(T a, T b) {
        // Null-safe element check: two nulls match, otherwise a's own equals decides.
        return (a == null && b == null) || (a != null && a.equals(b));
    }

    @Override
    public boolean equals(Object input) {
        if (input == this) {
            return true;
        } else if (!(input instanceof SearchMiddleContent<?, ?, ?>)) {
            return false;
        } else {
            try {
                SearchMiddleContent<?, ?, ?> that = (SearchMiddleContent<?, ?, ?>) input;
                return isEqual(this.first, that.first) && isEqual(this.second, that.second) && isEqual(this.third, that.third);
            } catch (ClassCastException ex) {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        int hashcode = 17;
        // The 17/31 combine gives nulls a hash of 0, matching isEqual's treatment of two nulls as
        // equal; because fields are public, changing one changes both equals and hashCode.
        hashcode = hashcode * 31 + (first == null ? 0 : first.hashCode());
        hashcode = hashcode * 31 + (second == null ? 0 : second.hashCode());
        hashcode = hashcode * 31 + (third == null ? 0 : third.hashCode());
        return hashcode;
    }
}
