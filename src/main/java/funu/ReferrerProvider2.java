/*
 * Looks up push and share referrer strings by key.
 */
package funu;

public interface ReferrerProvider2 {
    String getPushReferrer(String key);

    String getShareReferrer(String key);
}
