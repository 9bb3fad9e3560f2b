package com.talnero.rmi;

import com.talnero.net.rmframework.ICLSZMethod;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.entity.main.MainConfigEntry;

/**
 * Remote call for the channel collection configuration.
 */
public interface CLSZMethods$ICLSZOLChannel extends ICLSZMethod {
    @RemoteMethod(method = "collection_list")
    MainConfigEntry fetchCollectionList() throws MobileClientException;
}
