package funu;

/** A video flow's controller: its flow listener hears each action of the flow. */
class VideoFlowController {
    interface FlowListener {
        void onFlowAction();
    }

    FlowListener flowListener;
}
