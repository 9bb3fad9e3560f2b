package com.talnero.rmi;

import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.entity.main.MainConfigEntry;

/**
 * Static facade over the channel service: the navigation the server configures for each page.
 */
public class MainConfigApi {
    static {
        CommonParams.register(CLSZMethods.ICLSZOLChannel.class, CLSZOLChannel.class);
    }

    /**
     * Throws code -1005 when no implementation is available; may return null when the reply
     * can't be parsed.
     */
    public static MainConfigEntry getMainConfig() throws MobileClientException {
        CLSZMethods.ICLSZOLChannel rmi = CommonParams.getInstance().getService(CLSZMethods.ICLSZOLChannel.class);
        if (rmi == null) {
            throw new MobileClientException(-1005, "ChannelRMI is null!");
        }
        return rmi.fetchCollectionList();
    }
}
