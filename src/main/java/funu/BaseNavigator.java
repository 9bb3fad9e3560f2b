package funu;

/**
 * The navigator that a presenter hands its page changes to.
 */
public interface BaseNavigator extends LoginCallback {
}
