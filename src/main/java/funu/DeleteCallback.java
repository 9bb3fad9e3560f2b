package funu;

/**
 * Told once a deletion is done.
 */
public interface DeleteCallback {
    void onDelete();
}
