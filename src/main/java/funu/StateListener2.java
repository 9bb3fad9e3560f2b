/*
 * Forwards a flow notifier action to the controller's flowListener, read at call time and skipped
 * when it is null.
 */
package funu;

class StateListener2 implements FlowNotifier.Listener {
    final VideoFlowController controller;

    StateListener2(VideoFlowController videoFlowController) {
        this.controller = videoFlowController;
    }

    @Override
    public void onAction() {
        if (this.controller.flowListener != null) {
            this.controller.flowListener.onFlowAction();
        }
    }
}
