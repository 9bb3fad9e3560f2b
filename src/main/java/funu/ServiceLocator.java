/*
 * Looks up one service by a string and an interface class, or all services of an interface.
 */
package funu;

import java.util.List;

public interface ServiceLocator extends BaseServiceLocator {
    <I, T extends I> T getService(String str, Class<I> cls);

    <I, T extends I> List<T> getServices(Class<I> cls);
}
