package funu;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * A one-shot gate per component: each route passes once for a component until the gate is reset.
 */
public class ComponentGate {

    private static final Set<String> passed = new HashSet<>();

    public static synchronized boolean check(Context context, Class<?> component, String route) {
        return passed.add(component.getName() + "/" + route);
    }

    public static synchronized void reset() {
        passed.clear();
    }
}
