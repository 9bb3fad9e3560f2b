package funu;

/**
 * The common type of the player's callbacks for values of type T; its subtypes add what they
 * need.
 */
public interface BaseCallback<T> {
}
