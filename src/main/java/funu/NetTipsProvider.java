/*
 * A lazily created singleton that gives the string resources for the loading, empty, error and
 * no-network states. The Holder class is initialized the first time getInstance runs, and class
 * initialization ensures only one instance is built.
 */
package funu;

import com.talnero.net.rmframework.NetTipsResources;

import video.watchit.R;

public class NetTipsProvider extends NetTipsResources {
    public static NetTipsProvider getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    protected int getLoadingTextRes() {
        return R.string.wt;
    }

    @Override
    protected int getEmptyTextRes() {
        return R.string.x2;
    }
    @Override
    protected int getErrorTextRes() {
        return R.string.wv;
    }

    @Override
    protected int getNoNetworkTextRes() {
        return R.string.ww;
    }

    private static final class Holder {
        private static final NetTipsProvider INSTANCE = new NetTipsProvider();
    }
}
