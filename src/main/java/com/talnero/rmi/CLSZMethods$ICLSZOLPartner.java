package com.talnero.rmi;

import com.talnero.net.rmframework.ICLSZMethod;

/**
 * Marker interface with no remote methods yet; implementations get only the ICLSZMethod contract.
 */
public interface CLSZMethods$ICLSZOLPartner extends ICLSZMethod {
}
