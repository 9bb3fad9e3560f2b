/*
 * Stand-in for the OM SDK's session state publisher as the ushareit copy names it (the Open
 * Measurement SDK, which no registry serves; ad measurement is not rebuilt): WebAdSession's base,
 * handing its start and destroy on to the built publisher BaseWebView.
 */
package funu;

public class AdSessionBase extends BaseWebView {

    public void onStart() {
        start();
    }

    public void onDestroy() {
        finish();
    }
}
