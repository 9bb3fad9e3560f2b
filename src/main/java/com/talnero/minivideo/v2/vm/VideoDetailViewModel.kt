/*
 * Keeps the state of one video detail page in lazily created LiveData: the current item and card,
 * a comment preview, related videos and recommended authors. updateCurrentItem must set the item
 * before loadFirstData is called. loadFirstData returns placeholder entries at once and starts the
 * comment and author loads on the IO dispatcher in viewModelScope. Background work reports only
 * through postValue, while the entry points write value directly, so those belong on the main
 * thread.
 */
package com.talnero.minivideo.v2.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlabex.comment.CommentFacade
import com.talnero.entity.card.SZCard
import com.talnero.entity.card.SZContentCard
import com.talnero.entity.item.SZItem
import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.follow.FollowManager
import com.talnero.minivideo.v2.data.AuthorListState
import com.talnero.minivideo.v2.data.CommentUiState
import com.talnero.minivideo.v2.data.State
import com.talnero.net.rmframework.client.MobileClientException
import com.talnero.rmi.RecommendAuthorClient
import funu.ReplyInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoDetailViewModel : ViewModel() {
    /**
     * 当前条目
     */
    val currentItemLD: MutableLiveData<SZItem> by lazy { MutableLiveData() }

    /**
     * 当前卡片
     */
    val currentCardLD: MutableLiveData<SZCard> by lazy { MutableLiveData() }

    /**
     * 评论区数据
     */
    val commentDataLD: MutableLiveData<CommentUiState> by lazy { MutableLiveData() }

    /**
     * 相关视频数据
     */
    val relateData: MutableLiveData<List<SZCard>?> by lazy { MutableLiveData() }

    /**
     * 加载页面事件
     */
    val loadPageLD: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * 推荐作者列表数据
     */
    val authorList: MutableLiveData<AuthorListState?> by lazy { MutableLiveData() }

    /**
     * Keeps at most the first two comments. Any Exception is swallowed, including the
     * NullPointerException from item!! on a null item, so a null item or a failed call posts
     * FAILED with no comments, and any reply posts NORMAL.
     */
    private fun loadComment(item: SZItem?) {
        var res: ReplyInfo? = null
        try {
            res = CommentFacade.loadComments(item!!.getId(), null, null, 2, null)
        } catch (e: Exception) {
        }
        val state: State = if (res == null) {
            State.FAILED
        } else {
            State.NORMAL
        }
        commentDataLD.postValue(
            CommentUiState(
                item,
                null,
                res?.comments?.take(2),
                null,
                true,
                state
            )
        )
    }

    /**
     * Posts only the page fetched by this call, not earlier pages. The third AuthorListState
     * argument is true for a first page (a null subscriptionId), and the last one is whether the
     * page came back non-empty.
     */
    private fun loadRecommendAuthor(
        authorId: String?,
        subscriptionId: String?,
        pageSize: Int
    ) {
        val list: MutableList<SZSubscriptionAccount> = ArrayList<SZSubscriptionAccount>()
        try {
            RecommendAuthorClient.fetchRecommendAuthors(list, authorId, subscriptionId, pageSize)
        } catch (e: MobileClientException) {
            // On a request failure keep the already loaded accounts when paging
            authorList.postValue(
                AuthorListState(
                    authorId,
                    if (subscriptionId != null) authorList.value?.subscriptions else null,
                    subscriptionId == null,
                    State.FAILED,
                    false
                )
            )
            return
        } catch (e: Throwable) {
            // Any other failure posts NORMAL with whatever the list holds so far, then rethrows,
            // which ends the calling coroutine.
            authorList.postValue(
                AuthorListState(
                    authorId,
                    list,
                    subscriptionId == null,
                    State.NORMAL,
                    list.size > 0
                )
            )
            throw e
        }
        authorList.postValue(
            AuthorListState(
                authorId,
                list,
                subscriptionId == null,
                State.NORMAL,
                list.size > 0
            )
        )
    }

    fun loadRecommendAuthorList(authorId: String, subscriptionId: String?, pageSize: Int) {
        // Repeated calls for an author whose state is already LOADING start no second request.
        if ((authorList.value?.authorId == authorId) && (authorList.value?.state == State.LOADING)) return
        val isFirst = subscriptionId == null
        // A first page starts a fresh LOADING state. A later page flips the existing state object
        // to LOADING in place and keeps its accounts, or yields null when there is no state yet.
        val state = if (isFirst) {
            AuthorListState(authorId, null, true, State.LOADING)
        } else {
            authorList.value?.apply { this.state = State.LOADING }
        }
        authorList.value = state
        viewModelScope.launch(Dispatchers.IO) {
            loadRecommendAuthor(authorId, subscriptionId, pageSize)
        }
    }

    fun loadFirstData(): List<CommentUiState>? {
        val item = currentItemLD.value
        item?.let {
            viewModelScope.launch(Dispatchers.IO) {
                loadComment(item)
                // Recommended authors are fetched only when the item has an author who
                // is not already followed.
                if (it.getSubscriptionAccount() != null && !FollowManager.getInstance().isFollowing(it.getAuthorId())) {
                    // A null subscriptionId and a pageSize of 0 make this a first-page load.
                    // Unlike loadRecommendAuthorList, it sets no LOADING state first.
                    val subscriptionId = it.getAuthorId()
                    loadRecommendAuthor(subscriptionId, null, 0)
                }
            }
            // Returned before the loads finish, and the real comment preview arrives later through
            // commentDataLD. Without a current item nothing is loaded and null is returned.
            return listOf(
                CommentUiState(item, null, null, null, false, null),
                CommentUiState(null, null, null, null, true, State.LOADING)
            )
        }
        return null
    }

    /**
     * Posts the list as given, or null, so it can be called from any thread.
     */
    fun updateRelateList(list: List<SZCard>?, appendItem: Boolean) {
        if (list != null) {
            val setList: List<SZCard> = list
            relateData.postValue(setList)
        } else {
            relateData.postValue(null)
        }
    }

    fun updateCurrentItem(card: SZContentCard?, szItem: SZItem) {
        // Compares by reference, so an equal but distinct object counts as new, and a null card
        // never replaces the current one.
        if ((currentCardLD.value !== card) && card != null) {
            currentCardLD.value = card
        }
        if (currentItemLD.value !== szItem) {
            if (currentItemLD.value != null) {
                // Related videos are cleared only when switching to an item with a different id,
                // not for a new instance of the same one.
                if (currentItemLD.value?.getId() != szItem.getId()) {
                    updateRelateList(emptyList(), false)
                }
            }
            currentItemLD.value = szItem
            // Cleared for every new item instance, even one with the same id. This drops the
            // previous authors and resets the LOADING guard in loadRecommendAuthorList.
            authorList.value = null
        }
    }

    fun reloadCommentRelate(refreshComments: Boolean, refreshPage: Boolean) {
        // With both flags false nothing happens. The reload reads whichever item is current when
        // the coroutine runs, and with no item it ends in FAILED.
        viewModelScope.launch(Dispatchers.IO) {
            if (refreshComments) {
                commentDataLD.postValue(
                    CommentUiState(
                        null,
                        null,
                        null,
                        null,
                        true,
                        State.LOADING
                    )
                )
                loadComment(currentItemLD.value)
            }
            if (refreshPage) {
                loadPageLD.postValue(true)
            }
        }
    }

    fun getCurrentItem() = currentItemLD.value
}
