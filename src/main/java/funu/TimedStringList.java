/*
 * Holder that pairs a list of strings with a timestamp, starting at -1 with an empty list.
 */
package funu;

import java.util.ArrayList;
import java.util.List;

public class TimedStringList {
    public long timestamp = -1L;
    public List<String> entries = new ArrayList<>();
}
