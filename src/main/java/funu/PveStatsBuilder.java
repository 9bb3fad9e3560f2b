package funu;

/**
 * Builds a stats path such as "/MainActivity/feed/card" one segment at a time; a segment given
 * without its leading slash gets one.
 */
public class PveStatsBuilder implements Cloneable {
    private final StringBuilder path = new StringBuilder();

    public static PveStatsBuilder create() {
        return new PveStatsBuilder();
    }

    public static PveStatsBuilder create(String start) {
        return new PveStatsBuilder().append(start);
    }

    public static PveStatsBuilder of(String start) {
        return create(start);
    }

    public static PveStatsBuilder from(String start) {
        return create(start);
    }

    public static PveStatsBuilder forPage(String page) {
        return create(page);
    }

    public static PveStatsBuilder parse(String path) {
        return create(path);
    }

    public PveStatsBuilder append(String segment) {
        if (segment != null && segment.length() > 0) {
            if (segment.charAt(0) != '/') {
                path.append('/');
            }
            path.append(segment);
        }
        return this;
    }

    public PveStatsBuilder addPath(String segment) {
        return append(segment);
    }

    public PveStatsBuilder appendPath(String segment) {
        return append(segment);
    }

    public PveStatsBuilder path(String segment) {
        return append(segment);
    }

    public PveStatsBuilder setPath(String segment) {
        return append(segment);
    }

    /** Starts the path again from the page. */
    public PveStatsBuilder setPage(String page) {
        path.setLength(0);
        return append(page);
    }

    @Override
    public PveStatsBuilder clone() {
        return new PveStatsBuilder().append(path.toString());
    }

    public String build() {
        return path.toString();
    }

    @Override
    public String toString() {
        return build();
    }
}
