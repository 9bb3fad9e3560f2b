/*
 * Gives each thread its own list of MessageHandlers, created empty on that thread's first get.
 */
package funu;

import java.util.ArrayList;

final class ThreadLocalArrayList extends ThreadLocal<ArrayList<MessageHandlers>> {
    @Override
    protected ArrayList<MessageHandlers> initialValue() {
        return new ArrayList<>();
    }
}
