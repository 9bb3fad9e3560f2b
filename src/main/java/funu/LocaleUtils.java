/*
 * Turns a tag with exactly one hyphen, such as en-US, into a language-and-country Locale. Any
 * other input, such as en or a-b-c, becomes a language-only Locale of the whole string.
 */
package funu;

import java.util.Locale;

public class LocaleUtils {

    public static Locale parseLocale(String language) {
        String[] strings = language.split("-");
        if (strings.length == 2) {
            return new Locale(strings[0], strings[1]);
        } else {
            return new Locale(language);
        }
    }

}
