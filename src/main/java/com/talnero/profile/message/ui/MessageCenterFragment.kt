package com.talnero.profile.message.ui

import com.talnero.base.adapter.CommonPageAdapter
import com.talnero.base.fragment.BaseListPageFragment
import com.talnero.net.rmframework.client.MobileClientException
import com.talnero.profile.message.api.API
import com.talnero.profile.message.entities.Message
import com.talnero.profile.message.entities.MessageBody
import com.talnero.profile.message.ui.adapter.MessageCenterAdapter

/**
 * The message center tab: the user's likes, replies and pokes, newest first, a page at a time.
 */
class MessageCenterFragment : BaseListPageFragment<Message, MessageBody>() {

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

    public override fun showEmptyView(isShow: Boolean) {
        super.showEmptyView(isShow)
    }

    public override fun getPVEPage(): String {
        return "/MessageCenter"
    }

    companion object {
        /** The request code under which the official messages page answers this fragment. */
        const val OFFICIAL_CODE = 1
    }
}
