/*
 * Closes the host controller's primary target and then its secondary target when progress state 4
 * arrives, and ignores every other state.
 */
package funu;

class CloseListenerImpl implements ProgressListener {
    final HostController host;

    CloseListenerImpl(HostController controller) {
        host = controller;
    }

    @Override // funu.ProgressListener
    public void onStateChanged(int state) {
        if (state == 4) {
            HostController controller = this.host;
            controller.close(controller.primaryTarget);
            HostController controller1 = this.host;
            controller1.close(controller1.secondaryTarget);
        }
    }
}
