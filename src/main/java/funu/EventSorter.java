package funu;

import com.talnero.beyla.entity.EventEntity;

import java.util.Collections;
import java.util.List;

/**
 * Puts stored events in the order they happened, oldest first.
 */
class EventSorter {
    void sort(List<EventEntity> events) {
        Collections.sort(events, new EventTimeComparator(this));
    }
}
