/*
 * Static entry point that returns ProviderImpl's instance, typed as plain Object.
 */
package funu;

public final class DefaultProvider extends ReservedTask {
    public static Object getInstance() {
        return ProviderImpl.getInstance();
    }
}
