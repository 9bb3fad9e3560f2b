/*
 * Store of UprTask objects with add, lookup by name, membership test, removal, listing and
 * clearing.
 */
package funu;

import java.util.Collection;

public interface TaskRepository {
    void add(UprTask uprTask);

    void clear();

    boolean contains(UprTask task);

    UprTask find(String name);

    Collection<UprTask> getAll();

    void remove(UprTask task);
}
