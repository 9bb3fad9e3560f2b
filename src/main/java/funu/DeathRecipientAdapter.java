package funu;

import android.os.IBinder;

/**
 * ServiceBinderHelper's death recipient: a dead binder restarts the service on the helper's handler.
 */
class DeathRecipientAdapter implements IBinder.DeathRecipient {
    final ServiceBinderHelper helper;

    DeathRecipientAdapter(ServiceBinderHelper helper) {
        this.helper = helper;
    }

    @Override
    public void binderDied() {
        if (helper.handler != null) {
            helper.handler.post(new BinderDeathRecipient(this));
        }
    }
}
