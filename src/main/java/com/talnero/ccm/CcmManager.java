package com.talnero.ccm;

import com.talnero.ccm.msg.CcmMessage;

/**
 * The official messages' side of the cloud commands: a box message that leaves nothing to do (it
 * has no link) stops waiting to be seen, and counts as read.
 */
public class CcmManager {
    private static final CcmManager INSTANCE = new CcmManager();

    public static CcmManager getInstance() {
        return INSTANCE;
    }

    public void removeMessage(CcmMessage message) {
        MessageManager.getInstance().remove(message);
    }

    /** The box's message that offers the app of the package ("package_name"), null when none does. */
    public CcmMessage find(String packageName) {
        for (CcmMessage message : MessageManager.getInstance().listBox()) {
            if (message.getString("package_name").equals(packageName)) {
                return message;
            }
        }
        return null;
    }
}
