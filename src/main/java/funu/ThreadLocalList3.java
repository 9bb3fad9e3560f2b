/*
 * Gives each thread its own list of MessageHandlers, created empty on that thread's first get.
 */
package funu;

import java.util.ArrayList;

final class ThreadLocalList3 extends ThreadLocal<ArrayList<MessageHandlers>> {
    ThreadLocalList3() {
    }

    @Override
    protected ArrayList<MessageHandlers> initialValue() {
        return new ArrayList();
    }
}
