/*
 * Adds no members beyond what RmBaseClient and the interface supply.
 */
package com.talnero.rmi;

import com.talnero.net.rmframework.RmBaseClient;

public class CLSZOLPartner extends RmBaseClient implements CLSZMethods.ICLSZOLPartner {
}
