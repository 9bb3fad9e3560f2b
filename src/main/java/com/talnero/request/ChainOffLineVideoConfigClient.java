/*
 * A lazily created singleton that fetches offline streams by delegating to the
 * IChainOffLineVideoConfigMethod service from CommonParams. The static block registers
 * ChainConfigMethodImpl for that interface when the class is initialized, which happens before
 * getInstance returns. That registration is why the lookup in requestOfflineStreams finds an
 * implementation.
 */
package com.talnero.request;

import com.talnero.entity.OfflineStreamResult;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.client.MobileClientException;

import java.util.List;

public class ChainOffLineVideoConfigClient implements ChainOffLineVideoConfigApi {

    private static final class SingletonHolder {
        private static final ChainOffLineVideoConfigClient INSTANCE = new ChainOffLineVideoConfigClient();
    }

    static {
        CommonParams.register(IChainOffLineVideoConfigMethod.class, ChainConfigMethodImpl.class);
    }

    public static synchronized ChainOffLineVideoConfigClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private ChainOffLineVideoConfigClient() {
    }

    @Override
    public OfflineStreamResult requestOfflineStreams(List<String> resList) throws MobileClientException {
        return CommonParams.getInstance().getService(IChainOffLineVideoConfigMethod.class)
                .requestOfflineStreams(resList);
    }
}
