package funu;

import android.os.Message;

import com.talnero.core.utils.ui.ToastUtils;

/**
 * The toasts under their other name; each shows as ToastUtils does.
 */
public class ToastUtil extends ToastUtils {
    /** A tracked handler whose messages go through MessageDispatcher6. */
    static class HandlerProxy extends TrackedHandler {
        @Override
        public void dispatchMessage(Message msg) {
            MessageDispatcher6.dispatchMessage(this, msg);
        }
    }
}
