/*
 * Flag check that is hard-wired off: isEnabled always returns false.
 */
package funu;

public class FeatureFlags3 {
    public static boolean isEnabled() {
        return false;
    }
}
