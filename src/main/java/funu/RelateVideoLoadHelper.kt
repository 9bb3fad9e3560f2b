/*
 * Loads related videos for a content card near the end of playback, with at most three attempts
 * per card. maybeLoadRelate checks the config flag, the card's state and the remaining time, then
 * startLoad queues a RelateRequest on a TaskManager3. performRequest fetches and tags the related
 * cards. onResult stores them on the original card and preloads the first one's cover and media.
 * The config values and the queue are created lazily on first use.
 */
package funu

import com.bumptech.glide.RequestManager
import com.talnero.entity.card.SZContentCard
import com.talnero.entity.item.SZItem
import com.talnero.entity.item.innernal.LoadSource
import com.talnero.core.Logger
import com.talnero.imageloader.ImageLoader
import com.talnero.rmi.VideoRmi
import com.talnero.siplayer.preload.PreloadManager
import com.talnero.siplayer.preload.stats.PreloadPortal
import org.json.JSONObject

class RelateVideoLoadHelper(private val requestManager: RequestManager,
                            private var statsPage: String) : RequestTask.RequestCallback {

    private val TAG= "VideoRelateLoadHelper"
    private val supportRecommendLazy = lazy(SupportRecommendSupplier.instance)

    private val isSupported:Boolean by supportRecommendLazy

    private val loadAdvanceTimeLazy = lazy(LoadAdvanceTimeSupplier.instance)
    private val loadAdvanceTime:Int by loadAdvanceTimeLazy
    private val loaderLazy = lazy(RelateRequestQueueSupplier.instance)
    private val loader: TaskManager3 by loaderLazy


    /**
     * startLoad increments loadCount before queueing, so failed attempts also count toward this
     * cap.
     */
    private val maxLoadCount = 3

    fun maybeLoadRelate(startTime: Long,endTime:Long ,szCard: SZContentCard,szItem:SZItem) {

        if(!isSupported){
            Logger.log(TAG,"not support insert relate")
            return
        }
        // Once relateItems is set, this check blocks any further loading for the card.
        if (!szCard.isRelateSupported()
            || szCard.isRelateLoading()
            || szCard.loadCount >= maxLoadCount
            || szCard.relateItems != null
        ) {
            Logger.log(TAG,"checkToLoadRelateVideo  false loadCount = ${szCard.loadCount}" +
                "     relateItems = ${szCard.relateItems}")
            return
        }
        if(!isLoadTimeArrived(startTime,endTime)){
            Logger.log(TAG,"not arrive load time,  load advance time = $loadAdvanceTime")
            return
        }
        startLoad(szCard,szItem)
    }

    /**
     * With the default of 10, advanceTime is 10000. An endTime of 8000 returns true at once. With
     * endTime 60000, a startTime of 52000 leaves 8000 and returns true, while a startTime of 40000
     * leaves 20000 and returns false.
     */
    private fun isLoadTimeArrived(startTime: Long, endTime: Long):Boolean {
        val advanceTime = loadAdvanceTime*1000L
        if (endTime <= advanceTime)
            return true

        return endTime - startTime <= advanceTime
    }

    private fun startLoad(szCard: SZContentCard,szItem:SZItem) {

        val request = RelateRequest(szCard,szItem)
        // A request the loader reports as already running is dropped without incrementing the
        // card's load count.
        if (loader.isTaskRunning(request))
            return

        Logger.log(TAG,"tryLoadRelateVideo   loadRelateCount = ${szCard.loadCount}")
        szCard.incrementLoadCount()
        loader.addTask(request, this)

    }

    override fun performRequest(request: ApiRequest?): Any? {
        if (request is RelateRequest) {
            val oriCard = request.card
            val item = request.item

            val videoId = item.id
            val referrer = item.collectionId
            val referrerInfo = buildReferrer(item)
            val sessionId = RequestConfig.getSessionId()
            val retEntity = VideoRmi.getRelatedVideos(videoId, referrer, referrerInfo,0,sessionId)
            // Cards that are not SZContentCard are dropped. An empty result returns null, and
            // onResult then clears the relate flag on the original card.
            val list: MutableList<SZContentCard> = ArrayList<SZContentCard>()
            for (bCard in retEntity.cards) {
                if (bCard is SZContentCard) {
                    list.add(bCard)
                }
            }
            if (list.isEmpty())
                return null

            // Each result takes the original card's position and gets the id "<original
            // id>.<index>", so an original "c7" yields "c7.0", "c7.1" and so on. Each one is also
            // flagged as relate and marked as loaded from the network.
            val m = oriCard.cardPosition
            val s = oriCard.id
            var i = 0
            val size = list.size
            while (i < size) {
                val b = list[i]
                val s1 = "$s.$i"
                b.setPosition(m)
                b.id = s1
                b.setRelateFlag(true)
                b.loadSource = LoadSource.NETWORK
                for (item1 in b.mediaItems) {
                    setShareType(item1)
                }
                i++
            }

            return list
        }
        return null
    }

    fun cancelLoad() {
        loader.cancelAll()
    }

    override fun onResult(request: ApiRequest?, response: Any?, e: Throwable?) {
        Logger.log(TAG,"onDetailResponse: $response         $e")
        if (request !is RelateRequest)
            return

        // Every result is reported, including failures and empty responses, before the outcome is
        // handled.
        LoadResultStats.reportLoadResult(statsPage, e, response == null)
        // On error the card is left unchanged, so a later maybeLoadRelate call may retry until
        // loadCount reaches the cap.
        if (e != null)
            return

        val oriCard =request.card

        if (response == null) {
            oriCard.setRelateFlag(false)
            return
        }
        oriCard.relateItems = response as MutableList<SZContentCard>?
        notifyRelateLoaded(oriCard.relateItems!!)

    }

    /**
     * Always reports the fragment as added.
     */
    override fun isFragmentAdded(): Boolean {
        return true
    }

    /**
     * Only the first related card's media item is preloaded. Any exception, such as a null media
     * item, is swallowed so the stored results stay in place.
     */
    private fun notifyRelateLoaded(list: List<SZContentCard>) {
        try {
            Logger.log(TAG,"  notifyRelateLoaded")
            val item = list[0].mediaItem
            val mediaItem = item
            val coverUrl = mediaItem!!.coverUrl
            ImageLoader.preload(coverUrl)

            PreloadManager.preload(mediaItem,
                PreloadPortal.FROM_RELATE_INSERT.toString(), "relate_insert")
        } catch (e: Exception) {
            // do nothing
        }
    }


    /**
     * Adds "us":"insert" to the item's referrer JSON. A referrer that does not parse as a JSON
     * object is returned unchanged.
     */
    private fun buildReferrer(item: SZItem): String {
        var referrer = item.referrer
        try {
            val json = JSONObject(referrer)
            json.put("us", "insert")
            referrer = json.toString()
        } catch (e: Exception) {
        }
        return referrer
    }

    /**
     * Picks the first default share type, or the second when the first is the
     * "com.lenovo.anyshare.gps" entry and another exists. An empty list leaves shareType null.
     */
    private fun setShareType(item: SZItem) {
        var type: String? = null
        val shareTypes: MutableList<String?> = if (item.isShortVideo)
            MiniDetailShareABTest.getDefaultShareVideoTypes(true)
        else
            MiniDetailShareABTest.getDefaultShareTypes(true)

        if (!shareTypes.isEmpty()) {
            type = shareTypes[0]
            if ("com.lenovo.anyshare.gps" == type && shareTypes.size > 1)
                type = shareTypes[1]
        }
        item.shareType = type
    }

}
