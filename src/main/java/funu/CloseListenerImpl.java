package funu;

class CloseListenerImpl implements ProgressListener {
    final HostController host;

    CloseListenerImpl(HostController controller) {
        host = controller;
    }

    @Override // funu.ProgressListener
    public void onStateChanged(int state) {
        // Only state 4 triggers the calls; every other state is ignored.
        if (state == 4) {
            HostController controller = this.host;
            // Applied to both targets in turn, primary first.
            HostController.access$5100(controller, controller.primaryTarget);
            HostController controller1 = this.host;
            HostController.access$5100(controller1, controller1.secondaryTarget);
        }
    }
}
