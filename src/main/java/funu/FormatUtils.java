package funu;

import java.util.Locale;

/**
 * Text for the user: a format filled in the same way on every device, and sizes in bytes.
 */
public class FormatUtils {

    /** {@link String#format} in Locale.US, so digits and separators don't change with the language. */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    /** A size in bytes as "512 B", "1.5 KB", "12.3 MB" (steps of 1024). */
    public static String formatSize(long bytes) {
        return DurationFormatter.formatSize(bytes);
    }
}
