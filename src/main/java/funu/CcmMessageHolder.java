package funu;

import com.talnero.ccm.MessageManager;
import com.talnero.ccm.msg.CommandMessage;

/**
 * Lazy singleton that loads the command message once and caches it, including a null result.
 */
public class CcmMessageHolder {
    private volatile boolean initialized;
    private CommandMessage message;
    private static CcmMessageHolder instance;

    private CcmMessageHolder() {}

    public static CcmMessageHolder getInstance() {
        if (instance == null) {
            synchronized (CcmMessageHolder.class) {
                if (instance == null) {
                    instance = new CcmMessageHolder();
                }
            }
        }
        return instance;
    }

    public CommandMessage getMessage() {
        // The flag is set after loading under a lock, so loadMessage runs at most once. A null result stays
        // cached and hasMessage stays false.
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    message = MessageManager.loadMessage();
                    initialized = true;
                }
            }
        }

        return message;
    }

    public boolean hasMessage() {
        return getMessage() != null;
    }
}
