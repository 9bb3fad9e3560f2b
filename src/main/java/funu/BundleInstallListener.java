/*
 * Receives the UpdateInfo result of a bundle install.
 */
package funu;

public interface BundleInstallListener {
    void onResult(UpdateInfo updateInfo);
}
