/*
 * Scheduled named task that, when executed, passes its tag to each non-null listener held by the
 * dispatcher, in the iteration order of that listener collection.
 */
package funu;

import com.talnero.siplayer.component.external.ExternalListeners;

class NotifyTask extends TaskScheduler.NamedTask {
    final ExternalEventDispatcher dispatcher;
    final String tag;

    NotifyTask(ExternalEventDispatcher dispatcher, String name, String tag) {
        super(name);
        this.dispatcher = dispatcher;
        this.tag = tag;
    }

    @Override
    public void execute() {
        for (ExternalListeners.Listener listener : dispatcher.listeners) {
            if(listener !=null){
                listener.onEvent(tag);
            }
        }
    }
}
