/*
 * On any error, ignores the error and opens a Facebook page through LaunchUtils with the host's
 * context.
 */
package funu;

class ReportCallback implements ErrorCallback {
  final PortalHost host;

  ReportCallback(PortalHost host) {
    this.host = host;
  }

  @Override public void onError(Exception error) {
    com.talnero.core.utils.LaunchUtils.openFacebook(host.context, "YOUR_PAGE_ID", "examplePage");
  }
}
