package funu;

import com.talnero.entity.item.Tag;

import java.util.List;
import java.util.Objects;

/**
 * Hashtags shown together in one row of a feed, such as the followed tags above the subscription
 * feed; null when there are none.
 */
public class TagList {
    public final List<Tag> tags;

    public TagList(List<Tag> tags) {
        this.tags = tags;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TagList && Objects.equals(tags, ((TagList) o).tags);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(tags);
    }
}
