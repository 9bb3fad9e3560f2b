package funu;

/** An event (such as "auto") that moves the shown notification on to the next item. */
class DispatchEventTask implements Runnable {
    final AppTaskManager owner;
    final String eventName;

    DispatchEventTask(AppTaskManager owner, String eventName) {
        this.owner = owner;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        owner.primaryStore.showNextNotify(eventName);
    }
}
