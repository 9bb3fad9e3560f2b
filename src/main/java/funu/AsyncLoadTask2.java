/*
 * Runs an ad load for one ShareMobAd by calling the owner's doLoadAds in execute. In callback it
 * ignores the exception and returns the cache and force-refresh flags, as they were at
 * construction, to onResultLoadedAd.
 */
package funu;

import com.talnero.ads.sharemob.ShareMobAd;

class AsyncLoadTask2 extends TaskBase.Task
{
    final ShareMobAd callback;
    final boolean forceRefresh;
    final AsyncLoader owner;
    final boolean useCache;

    AsyncLoadTask2(AsyncLoader owner, ShareMobAd cb, boolean useCache, boolean forceRefresh)
    {
        this.owner = owner;
        callback = cb;
        this.useCache = useCache;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void callback(Exception e)
    {
        owner.onResultLoadedAd(useCache, callback, forceRefresh);
    }

    @Override
    public void execute()
            throws Exception
    {
        owner.doLoadAds(callback);
    }
}
