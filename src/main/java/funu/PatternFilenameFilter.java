/*
 * FilenameFilter that accepts a name only when the whole name matches the pattern; the directory
 * argument is ignored.
 */
package funu;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

class PatternFilenameFilter
implements FilenameFilter {
    final Pattern pattern;

    PatternFilenameFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public boolean accept(File file, String name) {
        return this.pattern.matcher(name).matches();
    }
}
