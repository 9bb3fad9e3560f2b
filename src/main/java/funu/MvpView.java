package funu;

/**
 * A view that a presenter of type P drives.
 */
public interface MvpView<P> {
}
