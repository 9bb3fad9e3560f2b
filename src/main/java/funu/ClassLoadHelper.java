package funu;

/**
 * Loads and initializes classes ahead of their first use, off the main thread. A class that is
 * not there is skipped.
 */
public class ClassLoadHelper {
    public static void loadClass(String className) {
        try {
            Class.forName(className, true, ClassLoadHelper.class.getClassLoader());
        } catch (Throwable ignored) {
        }
    }
}
