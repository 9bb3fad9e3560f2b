/*
 * Gives each thread its own QueuedItem list, created empty on first get.
 */
package funu;

import java.util.ArrayList;

final class ThreadLocalList2 extends ThreadLocal<ArrayList<QueuedItem>> {
    @Override
    protected ArrayList<QueuedItem> initialValue() {
        return new ArrayList();
    }
}
