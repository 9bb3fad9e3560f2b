/*
 * Registers the message service with CommonParams when the class loads and exposes one call that
 * fetches message notices.
 */
package com.talnero.rmi;

import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.entity.main.AuthorTagEntry;

public class MessageRmi {

    static {
        CommonParams.register(CLSZMethods.ICLSZOLMessage.class, CLSZOLMessage.class);
    }

    /**
     * Passes both arguments to fetchMessageNotice. A null service lookup becomes
     * MobileClientException -1005 instead of a null return.
     */
    public static AuthorTagEntry getMessage(boolean allow, long isUpdateVersion) throws MobileClientException {
        CLSZMethods.ICLSZOLMessage rmi = CommonParams.getInstance().getService(CLSZMethods.ICLSZOLMessage.class);
        if (rmi == null) {
            throw new MobileClientException(-1005, "MessageRMI is null!");
        } else {
            return rmi.fetchMessageNotice(allow, isUpdateVersion);
        }
    }
}
