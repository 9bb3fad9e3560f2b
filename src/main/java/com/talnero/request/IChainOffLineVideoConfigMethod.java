/*
 * Declares the remote method interface; its annotation maps requestOfflineStreams to the request
 * method name stream_offline.
 */
package com.talnero.request;

import com.talnero.entity.OfflineStreamResult;
import com.talnero.net.rmframework.ICLSZMethod;
import com.talnero.net.rmframework.client.MobileClientException;

import java.util.List;

public interface IChainOffLineVideoConfigMethod extends ICLSZMethod {
    @ICLSZMethod.RequestMethod(method = "stream_offline")
    OfflineStreamResult requestOfflineStreams(List<String> contentIds) throws MobileClientException;
}
