/*
 * Builds follow-up cards for the card now playing and parks them in the pending-card pool under
 * its channel and page index, for later insertion. The fetched cards take the source card's portal
 * and the channel's cover style. The shared loading flag is cleared at the end even on failure, so
 * another fetch can start.
 */
package com.talnero.video.stagger.helper

import com.talnero.entity.card.CoverStyle
import com.talnero.entity.card.SZCard
import com.talnero.entity.card.SZContentCard
import com.talnero.entity.item.SZItem
import com.talnero.entity.item.innernal.LoadSource
import com.talnero.rmi.CardListBuilder
import com.talnero.video.stagger.helper.StaggerCardHelper.channelId
import com.talnero.video.stagger.helper.StaggerCardHelper.getCoverStyles
import com.talnero.video.stagger.helper.StaggerCardHelper.getLoadingFlag
import com.talnero.video.stagger.helper.StaggerCardHelper.getPendingCards
import com.talnero.video.stagger.helper.StaggerCardHelper.pageIndex
import java.util.LinkedHashMap

/**
 * 在播放过程中拉取数据缓存池
 * @param card  当前正在播放的卡片
 */
internal fun onPlayingCache(card: SZCard) {
    val cards = mutableListOf<SZCard>()
    try {
        // A card that is not a content card fails this cast and goes to the catch block.
        val item: SZItem? = (card as SZContentCard).mainItem
        if (item != null) { //检测是否为空，若为空，则不进行拉取操作
            CardListBuilder.fill(
                cards,
                card.id,
                item,
                card.channelId,
                card.pageIndex
            )
        }
        //将相关的portal信息缓充到当前卡片中
        cards.forEachIndexed { index, cardItem ->
            val contentCard = cardItem as SZContentCard
            contentCard.setPortal(card.getPortal())
            // Suffixes run .0, .1, .2 in the order fill produced the cards.
            contentCard.setSuffix(".$index")
            contentCard.setCoverStyle(
                getCoverStyles()[card.channelId]
            )
            contentCard.setLoadSource(LoadSource.NETWORK)
        }

        // Any list already stored for the same page is replaced, and a null main item still stores
        // an empty list.
        getPendingCards().getOrPut(card.channelId) { LinkedHashMap() }
            .also {
                it[card.pageIndex] = cards
            }
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
    } finally {
        getLoadingFlag().set(false)
    }
}
