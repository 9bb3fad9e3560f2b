package funu;

/**
 * The type that the records of a list share.
 */
public class BaseRecord {
}
