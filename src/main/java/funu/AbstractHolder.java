package funu;

/**
 * Base of the holders that keep one value for their owner.
 */
abstract class AbstractHolder {
}
