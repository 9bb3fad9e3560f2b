package funu;

/**
 * The ads' loads of their resources: a load's result goes to a {@link LoadCallback}.
 */
public class ResourceLoader2 {

    /** Told where a loaded resource was put, or which one failed. */
    public interface LoadCallback {
        void onSuccess(String path);

        void onFailed(String fileName);
    }
}
