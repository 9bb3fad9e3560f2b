package com.talnero.ads.app;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a file's times from the output of a {@code stat} command.
 */
class FileStatReader {
    private static final Pattern TIME_LINE = Pattern.compile(
            "^\\s*(Change|Modify|Access):\\s*(\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2})\\S*\\s+([+-]\\d{4})");
    private static final String[] ORDER = {"Change", "Modify", "Access"};

    /**
     * Runs the command and returns the change, modify and access times it prints, in ms; a time
     * the command does not print, or a command that fails, gives 0.
     */
    static long[] statFile(String command) {
        long[] times = new long[ORDER.length];
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    Matcher m = TIME_LINE.matcher(line);
                    if (m.find()) {
                        long time = format.parse(m.group(2) + " " + m.group(3)).getTime();
                        for (int i = 0; i < ORDER.length; i++) {
                            if (ORDER[i].equals(m.group(1)) && times[i] == 0) {
                                times[i] = time;
                            }
                        }
                    }
                }
            }
            process.waitFor();
        } catch (Exception e) {
            // the times not read stay 0
        } finally {
            if (process != null) {
                try {
                    process.getOutputStream().close();
                    process.getErrorStream().close();
                } catch (IOException ignored) {
                }
                process.destroy();
            }
        }
        return times;
    }
}
