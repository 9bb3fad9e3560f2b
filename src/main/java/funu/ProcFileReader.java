package funu;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Reads a text file of the proc file system, such as /proc/meminfo, whole.
 */
public final class ProcFileReader {
    private ProcFileReader() {
    }

    /** The file's lines, each ended by a line break; what was read before a failure, or "". */
    public static String read(String path) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        } catch (Exception e) {
            Logger6.logWarning("MemoryUtil", "read " + path + " failed", e);
        }
        return text.toString();
    }
}
