/*
 * Holds a shared set of event channels for the video detail screen. Every field except one is a
 * MutableLiveData created lazily on first access, so a channel costs nothing until something
 * observes or posts to it. Values such as a View, a Tag, a Comment2 or an SZItem are posted into
 * these holders, and anything observing the same instance reacts to them. No method links the
 * channels: each is independent, and the holders themselves are the only shared state.
 */
package com.talnero.minivideo.v2.vm

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnero.entity.card.SZCard
import com.talnero.entity.item.SZItem
import com.talnero.entity.item.Tag
import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.like.LikeFrom
import funu.Comment2

/**
 * LiveData keeps its latest value, so an observer registered after a post receives that last event
 * again. Every channel here therefore repeats its most recent event to late observers.
 */
class EventViewModel : ViewModel() {
    /**
     * 点击关注事件
     */
    val clickFollowLD: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    val clickAccountLD: MutableLiveData<Pair<SZItem, Int>> by lazy { MutableLiveData() }

    /**
     * 取消倒计时事件
     */
    val cancelCountdownLD: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * tag事件
     */
    val tagEventLD: MutableLiveData<Triple<Int, Tag, Int>> by lazy { MutableLiveData() }

    /**
     * A tag of the video tapped under it.
     */
    val clickTagLD: MutableLiveData<Tag> by lazy { MutableLiveData() }

    /**
     * The lower list asks the video to play on (a comment or the comment list was opened).
     */
    val requestPlay: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * 点击like事件
     */
    val clickLikeLD: MutableLiveData<Pair<View, LikeFrom>> by lazy { MutableLiveData() }

    /**
     * 点击download事件
     */
    val clickDownloadLD: MutableLiveData<View> by lazy { MutableLiveData() }

    /**
     * 点击share事件
     */
    val clickShareLD: MutableLiveData<View> by lazy { MutableLiveData() }

    /**
     * 点击share more事件
     */
    val clickShareMoreLD: MutableLiveData<Int> by lazy { MutableLiveData() }

    /**
     * 点击显示评论事件
     */
    val clickShowCommentLD: MutableLiveData<Int> by lazy { MutableLiveData() }

    /**
     * 点击评论事件
     */
    val clickCommentLD: MutableLiveData<Comment2> by lazy { MutableLiveData() }

    /**
     * 发送快捷评论事件
     */
    val sendQuickCommentLD: MutableLiveData<String> by lazy { MutableLiveData() }

    /**
     * 长按屏幕事件
     */
    val longPressEventLD: MutableLiveData<Pair<Int, View>> by lazy { MutableLiveData() }

    /**
     * 更新下载状态事件
     */
    val updateDownloadStatusLD: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * 发送评论成功事件
     */
    val sendQuickCommentSuccess: MutableLiveData<Comment2> by lazy { MutableLiveData() }

    /**
     * 评论是否显示事件
     */
    val commentShowLD: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * 点击评论头像事件
     */
    val clickAvatarLD: MutableLiveData<String> by lazy { MutableLiveData() }

    /**
     * 重新加载评论事件
     */
    val reloadCommentLD: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * 统计数据事件
     */
    val statsEventLD: MutableLiveData<Triple<Int, SZCard, Int>> by lazy { MutableLiveData() }

    val statsAuthorShowEvent: MutableLiveData<SZItem> by lazy { MutableLiveData() }

    /**
     * 点击关注推荐作者展开事件
     */
    val clickRecommendAuthorExpandLD: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * 推荐作者卡片作者条目点击事件
     */
    val recommendAuthorActionLD: MutableLiveData<Triple<Action, SZSubscriptionAccount, Int>> by lazy { MutableLiveData() }

    /**
     * This is a plain flag, not LiveData, so writing it notifies nobody. Readers see a change only
     * when they next read it, and it goes back to false only when some code sets it.
     */
    var detailV2LongPressLike: Boolean = false

    /**
     * It has no initial value: until the first post its value is null and observers receive
     * nothing.
     */
    val fullScreen: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    companion object
}
