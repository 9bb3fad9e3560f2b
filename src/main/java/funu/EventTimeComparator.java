/*
 * Orders EventEntity values by ascending getTime; Long.compare gives the sign without the overflow
 * that subtracting two longs could cause.
 */
package funu;

import com.talnero.beyla.entity.EventEntity;

import java.util.Comparator;

/**
 * 事件时间戳排序
 *
 */
class EventTimeComparator implements Comparator<EventEntity> {
	final EventSorter owner;

	EventTimeComparator(EventSorter owner) {
		this.owner = owner;
	}

	@Override
	public int compare(EventEntity lhs, EventEntity rhs) {
		return Long.compare(lhs.getTime(), rhs.getTime());
	}
}
