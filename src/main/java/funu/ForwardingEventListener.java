/*
 * Passes each onResult pair to the WebCallback2 sink as onEvent. Nothing happens when the sink is
 * null, and any exception the sink throws is printed rather than propagated.
 */
package funu;

class ForwardingEventListener implements ActionResponder {
    final Type1Binder publisher;
    final WebCallback2 sink;

    ForwardingEventListener(Type1Binder eventPublisher, WebCallback2 webCallback2) {
        this.publisher = eventPublisher;
        this.sink = webCallback2;
    }

    @Override
    public void onResult(String str, String str2) {
        try {
            if (this.sink != null) {
                this.sink.onEvent(str, str2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
