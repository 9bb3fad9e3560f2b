/*
 * Provides one shared INSTANCE of this class for callers to reuse.
 */
package funu;

public class LineIndenter extends com.fasterxml.jackson.core.util.d {
    public static final LineIndenter INSTANCE = new LineIndenter();
}
