/*
 * Abstract base that stores a list of keyframes and exposes it as a keyed data source; a single
 * start value is wrapped into a one-element immutable list.
 */
package funu;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

abstract class KeyframeAnimation<V, O> implements KeyedDataSource<V, O> {
    final List<Keyframe<V>> items;

    @Override // funu.KeyedDataSource
    public List<Keyframe<V>> getEntries() {
        return this.items;
    }

    KeyframeAnimation(V startValue) {
        this(Collections.singletonList(new Keyframe<>(startValue)));
    }

    KeyframeAnimation(List<Keyframe<V>> items) {
        this.items = items;
    }

    @Override // funu.KeyedDataSource
    public boolean hasMore() {
        // True when there are no keyframes, or exactly one keyframe whose isHold is true; any list
        // of two or more gives false.
        return this.items.isEmpty() || (this.items.size() == 1 && this.items.get(0).isHold());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty list yields an empty string rather than "values=[]".
        if (!this.items.isEmpty()) {
            sb.append("values=");
            sb.append(Arrays.toString(this.items.toArray()));
        }
        return sb.toString();
    }
}
