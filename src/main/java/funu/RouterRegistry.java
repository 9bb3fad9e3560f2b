package funu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The router's service table: each service interface maps keys (route paths) to implementation
 * classes. A lookup creates the implementation with its no-argument constructor; a singleton
 * entry keeps the instance it made. Several implementations of one interface come back highest
 * priority first. The registrar classes fill the table on the first lookup.
 */
public final class RouterRegistry {
    /** The registrar classes and their methods, called once before the first lookup. */
    private static final String[][] REGISTRARS = {
            {"funu.RouteRegistry", "registerRoutes"},
            {"funu.RouteRegistry2", "registerRoutes"},
            {"funu.CreatorRouteRegistry", "registerRoutes"},
            {"funu.HybridServiceRegistrar", "registerHybridServices"},
            {"funu.HybridServiceRegistry", "registerServices"},
    };

    private static final Map<Class<?>, List<Entry>> SERVICES = new HashMap<>();
    private static boolean initialized;

    private RouterRegistry() {
    }

    public static void register(Class<?> service, String key, Class<?> impl, boolean singleton) {
        register(service, key, impl, singleton, 0);
    }

    /** A second registration of one key for one interface replaces the first. */
    public static synchronized void register(Class<?> service, String key, Class<?> impl, boolean singleton, int priority) {
        List<Entry> entries = SERVICES.get(service);
        if (entries == null) {
            entries = new ArrayList<>();
            SERVICES.put(service, entries);
        }
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).key.equals(key)) {
                entries.remove(i);
                break;
            }
        }
        entries.add(new Entry(key, impl, singleton, priority));
    }

    /** The implementation registered for {@code service} under {@code key}, or null. */
    @SuppressWarnings("unchecked")
    public static synchronized <I, T extends I> T getService(Class<I> service, String key) {
        ensureInit();
        List<Entry> entries = SERVICES.get(service);
        if (entries == null || key == null) {
            return null;
        }
        for (Entry entry : entries) {
            if (entry.key.equals(key)) {
                return (T) entry.get();
            }
        }
        return null;
    }

    /** Every implementation registered for {@code service}, highest priority first. */
    @SuppressWarnings("unchecked")
    public static synchronized <I, T extends I> List<T> getAllServices(Class<I> service) {
        ensureInit();
        List<Entry> entries = SERVICES.get(service);
        if (entries == null) {
            return Collections.emptyList();
        }
        List<Entry> sorted = new ArrayList<>(entries);
        Collections.sort(sorted, (a, b) -> Integer.compare(b.priority, a.priority));
        List<T> services = new ArrayList<>();
        for (Entry entry : sorted) {
            Object instance = entry.get();
            if (instance != null) {
                services.add((T) instance);
            }
        }
        return services;
    }

    /** Registrars that the build leaves out are skipped. */
    private static void ensureInit() {
        if (initialized) {
            return;
        }
        initialized = true;
        for (String[] registrar : REGISTRARS) {
            try {
                Class.forName(registrar[0]).getMethod(registrar[1]).invoke(null);
            } catch (ClassNotFoundException e) {
                Logger.d("RouterRegistry", "no registrar " + registrar[0]);
            } catch (ReflectiveOperationException e) {
                Logger.w("RouterRegistry", "registrar " + registrar[0] + " failed: " + e);
            }
        }
    }

    private static final class Entry {
        final String key;
        final Class<?> impl;
        final boolean singleton;
        final int priority;
        Object instance;

        Entry(String key, Class<?> impl, boolean singleton, int priority) {
            this.key = key;
            this.impl = impl;
            this.singleton = singleton;
            this.priority = priority;
        }

        Object get() {
            if (this.singleton && this.instance != null) {
                return this.instance;
            }
            try {
                Object created = this.impl.getDeclaredConstructor().newInstance();
                if (this.singleton) {
                    this.instance = created;
                }
                return created;
            } catch (ReflectiveOperationException e) {
                Logger.w("RouterRegistry", "cannot create " + this.impl.getName() + ": " + e);
                return null;
            }
        }
    }
}
