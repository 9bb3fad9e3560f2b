package com.talnero.rmi;

import com.talnero.net.rmframework.ICLSZMethod;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.entity.main.AuthorTagEntry;

/**
 * Remote call for message notices.
 */
public interface CLSZMethods$ICLSZOLMessage extends ICLSZMethod {
    /**
     * The timestamp is a long value that is passed through to the server.
     */
    @RemoteMethod(method = "message_notice")
    AuthorTagEntry fetchMessageNotice(boolean refresh, long timestamp) throws MobileClientException;
}
