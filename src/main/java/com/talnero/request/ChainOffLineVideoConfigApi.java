/*
 * Declares the single call that fetches offline stream results for a list of resource identifiers.
 */
package com.talnero.request;

import com.talnero.entity.OfflineStreamResult;
import com.talnero.net.rmframework.client.MobileClientException;

import java.util.List;

public interface ChainOffLineVideoConfigApi {
    OfflineStreamResult requestOfflineStreams(List<String> resList) throws MobileClientException;
}
