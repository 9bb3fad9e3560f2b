/*
 * Named source base with type checks, so callers can test for a subclass and cast to it in one
 * call.
 */
package com.talnero.siplayer.source;

public class BaseSource implements Sourced {
    private String name;

    public BaseSource(String name) {
        this.name = name;
    }

    /**
     * Yields null rather than throwing when this is not an instance of class2.
     */
    public <T> T isInstanceOf(Class<T> class2) {
        if (isInstance(class2)) {
            return (T) this;
        }
        return null;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "source: " + name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public <T> boolean isInstance(Class<T> class2) {
        return class2.isInstance(this);
    }

    public void onRelease() {

    }
}
