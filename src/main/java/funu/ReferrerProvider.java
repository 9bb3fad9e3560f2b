/*
 * Builds push and share referrer JSON through ReferrerFactory from the given source; push passes
 * "click" as the fourth argument and share passes null there.
 */
package funu;

public class ReferrerProvider implements ReferrerProvider2 {
    @Override
    public String getPushReferrer(String source) {
        return ReferrerFactory.Companion.buildUserInfoJson("push", "push", source, "click");
    }

    @Override
    public String getShareReferrer(String source) {
        return ReferrerFactory.Companion.buildUserInfoJson("share", "share", source, null);
    }
}
