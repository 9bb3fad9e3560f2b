package funu;

/**
 * The type of an object that holds the SQLite helper of a store.
 */
public interface DbHelperProvider {
}
