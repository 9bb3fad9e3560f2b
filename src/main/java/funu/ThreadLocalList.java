/*
 * Gives each thread its own empty list of MessageHandlers, created the first time it is read.
 */
package funu;

import java.util.ArrayList;

final class ThreadLocalList extends ThreadLocal<ArrayList<MessageHandlers>> {
    @Override
    protected ArrayList<MessageHandlers> initialValue() {
        return new ArrayList<MessageHandlers>();
    }
}
