package funu;

/** Tells its listener of each action of a video flow. */
class FlowNotifier {
    interface Listener {
        void onAction();
    }
}
