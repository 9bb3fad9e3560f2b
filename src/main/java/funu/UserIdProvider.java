/*
 * Source of a user id string.
 */
package funu;

public interface UserIdProvider {
    String getUserId();
}
