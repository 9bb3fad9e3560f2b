/*
 * Forwards text and lang to TextConverterImpl.convert and returns its result unchanged.
 */
package funu;

public final class TextConverter {
    public static String convert(String text, String lang) {
        return TextConverterImpl.convert(text, lang);
    }
}
