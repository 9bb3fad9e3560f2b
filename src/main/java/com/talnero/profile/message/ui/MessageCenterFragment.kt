package com.talnero.profile.message.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.talnero.base.adapter.CommonPageAdapter
import com.talnero.base.fragment.BaseListPageFragment
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.net.rmframework.client.MobileClientException
import com.talnero.poke.PokedListActivity
import com.talnero.profile.AuthorDetailActivity
import com.talnero.profile.message.api.API
import com.talnero.profile.message.entities.Message
import com.talnero.profile.message.entities.MessageBody
import com.talnero.profile.message.entities.TaggedStrings
import com.talnero.profile.message.entities.Type
import com.talnero.profile.message.ui.adapter.MessageCenterAdapter

/**
 * The message center tab: the user's likes, replies and pokes, newest first, a page at a time,
 * under the official messages' entry (the newest one's title, a dot while one is
 * unread; a tap opens them). A poke's tap opens who poked the user (PokedListActivity). A tap on
 * a row's avatar opens the author page of the user it shows (a reply's writer, the first liker). A long
 * press on a message offers to delete it. With no message, the
 * empty view offers the official messages instead.
 */
class MessageCenterFragment : BaseListPageFragment<Message, MessageBody>() {

    internal val disposables by lazy(DisposableContainerFactory)
    private val viewModel by lazy(MessageCenterViewModelFactory(this))
    private val deleteQuestion by lazy(HolderFactory(this))
    internal val messageItem by lazy(ItemFactory(this))
    private val emptyView by lazy(EmptyViewCreator(this))

    override fun afterViewCreated() {
        super.afterViewCreated()
        adapter.setHeaderClickListener(EntryClickListener(this))
        viewModel.recentOfcHeadLD.observe(viewLifecycleOwner, HeaderDataObserver<TaggedStrings>(this))
        viewModel.loadOfficialHead()
    }

    /** Back from the official messages: their entry shows what is left of them. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == OFFICIAL_CODE) {
            viewModel.loadOfficialHead()
        }
    }

    override fun onHolderChildViewEvent(holder: BaseRecyclerViewHolder<Message>?, eventId: Int) {
        val message = holder?.data
        if (eventId == 20123 && message != null) {
            deleteQuestion.confirm(message)
        } else if (eventId == 20121 && message?.rawType == Type.POKED) {
            context?.let { PokedListActivity.start(it) }
        } else if (eventId == 20124 || eventId == 20133) {
            val userId = if (eventId == 20124) message?.producer?.userId
            else message?.like?.like_user_info?.likeUsers?.firstOrNull()?.userId
            context?.let { AuthorDetailActivity.startSubscription(it, getPVEPage(), null, userId, null) }
        } else {
            super.onHolderChildViewEvent(holder, eventId)
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun createAdapter(): CommonPageAdapter<Message> {
        return MessageCenterAdapter(requestManager, impressionTracker)
    }

    override fun loadLocal(): MessageBody? {
        return null
    }

    @Throws(MobileClientException::class)
    override fun loadNet(param: String?): MessageBody {
        return API.messageOps.listMessages(param)
    }

    override fun getLastId(): String? {
        return adapter?.getLast()?.id
    }

    override fun checkHasMore(data: MessageBody?): Boolean {
        return data?.hasMore == true
    }

    override fun checkValidResponse(data: MessageBody?): Boolean {
        return data?.messages != null
    }

    override fun getLoadedCount(data: MessageBody?): Int {
        return data?.messages?.size ?: 0
    }

    override fun updateAdapterData(
        adapter: CommonPageAdapter<Message>?,
        data: MessageBody?,
        isRefresh: Boolean,
        isFromNet: Boolean,
    ) {
        adapter?.updateDataAndNotify(data?.messages, isRefresh)
    }

    /** The empty view goes over the list of the fragment's current view. */
    public override fun showEmptyView(isShow: Boolean) {
        val root = view as? ViewGroup ?: return
        if (isShow && emptyView.parent !== root) {
            (emptyView.parent as? ViewGroup)?.removeView(emptyView)
            root.addView(emptyView)
        }
        emptyView.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    public override fun getPVEPage(): String {
        return "/MessageCenter"
    }

    companion object {
        /** The request code under which the official messages page answers this fragment. */
        const val OFFICIAL_CODE = 1
    }
}
