/*
 * Paged list of official messages loaded from CommandEngine in pages of pageCount. Child-view
 * events from holders drive click and impression reporting, routing, and a delete menu. A delete
 * goes through deleteMsg, which shows a loading tip, reports the action and asks MessageViewModel
 * to remove the message. Its outcome comes back through delResultLD, observed from
 * afterViewCreated. mShowList keeps impressions reported once per message id for the life of this
 * fragment instance.
 */
package com.talnero.profile.message.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.lifecycle.ViewModelProvider
import com.talnero.base.adapter.CommonPageAdapter
import com.talnero.base.fragment.BaseListPageFragment
import com.talnero.base.fragment.ErrorConfigFactory
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.base.util.NetworkStatusCard
import com.talnero.ccm.CommandEngine
import com.talnero.ccm.msg.CcmMessage
import com.talnero.profile.message.MessageUnreadManager
import com.talnero.profile.message.ui.adapter.OfficialMessageAdapter
import com.talnero.profile.message.ui.vm.MessageViewModel
import funu.LoadingTip
import funu.MessageReporter
import funu.MessageRouter
import funu.MsgDeleteTip
import video.watchit.R

class OfficialMessageFragment : BaseListPageFragment<CcmMessage, List<CcmMessage>>() {

    /**
     * At most one option menu exists at a time; a new request dismisses the previous one.
     */
    private var msgOptionTip: MsgDeleteTip? = null
    /**
     * Internal so that code outside this class can dismiss the loading tip when the delete
     * finishes.
     */
    internal var messageLoadingTip: LoadingTip? = null
    /**
     * Used both as the request size and as the test for whether more pages exist.
     */
    private val pageCount = 10
    /**
     * Ids already reported as shown; it is never cleared, so a refresh does not report them again.
     */
    private val mShowList = mutableSetOf<String>()
    /**
     * Created on first access, which must happen while the fragment is attached.
     */
    private val mMessageVM by lazy {
        ViewModelProvider(this).get(MessageViewModel::class.java)
    }

    override fun afterViewCreated() {
        super.afterViewCreated()
        val padding = resources.getDimensionPixelSize(R.dimen.hd)
        mRecyclerView.setBackground(ColorDrawable(Color.parseColor("#f4f4f4")))
        // Padding goes on the left, right and bottom only, so the first item sits flush with the
        // top.
        mRecyclerView.setPadding(padding, 0, padding, padding)

        // Bound to viewLifecycleOwner so the observer is dropped when the view is destroyed and
        // added again for a new one.
        mMessageVM.delResultLD.observe(viewLifecycleOwner, MessageRemovedObserver(this))
    }

    override fun getEmptyLayoutId(): Int {
        return R.layout.p7
    }

    override fun createAdapter(): CommonPageAdapter<CcmMessage> {
        return OfficialMessageAdapter(requestManager, impressionTracker)
    }

    override fun getErrorConfig(): NetworkStatusCard.ErrorConfig {
        return ErrorConfigFactory.getMessageListErrorConfig()
    }

    override fun getLoadingText(): String? {
        return null
    }

    override fun getLastId(): String? {
        // Null when there is no adapter or the adapter reports no last item.
        return adapter?.last?.id
    }

    override fun onHolderChildViewEvent(holder: BaseRecyclerViewHolder<CcmMessage>?, eventId: Int) {
        when (eventId) {
            // message clicked
            20121 -> {
                // Events without a holder or bound data are ignored.
                val cmd = holder?.data ?: return
                MessageReporter.report(
                    context,
                    cmd,
                    mAdapter.getDataPosition(cmd),
                    false,
                    false
                )
                // The click is reported both to MessageReporter and to CommandEngine before
                // navigation.
                CommandEngine.getInstance().reportClick(cmd)
                // The route is tagged "from_message" and passes the message's id, type, title and
                // source.
                MessageRouter.route(
                    mContext,
                    cmd.id,
                    cmd.msgInfo.type,
                    cmd.msgInfo.title,
                    "from_message",
                    cmd.source
                )
            }
            // message shown, reported once per id
            20122 -> {
                val cmd = holder?.data ?: return
                // A message counts as shown only once: for example, scrolling the same id back
                // into view sends no second report.
                if (mShowList.contains(cmd.id)) return
                MessageReporter.report(
                    context,
                    cmd,
                    mAdapter.getDataPosition(cmd),
                    false,
                    true
                )
                CommandEngine.getInstance().reportShown(cmd)
                mShowList.add(cmd.id)
                // A blank title on an unread message triggers a forced unread-count refresh.
                if (cmd.msgInfo.title.isNullOrBlank() && !cmd.isRead) {
                    MessageUnreadManager.refreshUnreadCount(true)
                }
            }
            // option menu requested
            20123 -> {
                // The old menu is dismissed before it is replaced, so the two never stack.
                msgOptionTip?.dismiss()
                // holder.data may be null here; MsgDeleteTip receives it as given, and
                // MessageDeleteLambda links its choice back to this fragment.
                msgOptionTip = MsgDeleteTip(
                    requireActivity(),
                    holder?.data,
                    MessageDeleteLambda(this)
                )
                msgOptionTip?.show()
            }
            else -> {
                super.onHolderChildViewEvent(holder, eventId)
            }
        }
    }

    internal fun deleteMsg(message: CcmMessage?, position: Int) {
        // Any earlier loading tip is dismissed first, even when the call then returns for a null
        // message.
        messageLoadingTip?.dismiss()
        if (message == null) return
        activity?.let {
            messageLoadingTip = LoadingTip(it)
            // The fourth argument is true here and false for the click and impression reports.
            MessageReporter.report(
                context!!,
                message,
                mAdapter.getDataPosition(message),
                true,
                false
            )
        }
        messageLoadingTip?.show()
        // The loading tip is shown before the removal is requested.
        mMessageVM.removeOfcMsg(message, position)
    }

    /**
     * No local cache: every page comes from the network.
     */
    override fun loadLocal(): MutableList<CcmMessage>? = null

    override fun loadNet(param: String?): List<CcmMessage> {
        return CommandEngine.getInstance()
            .loadMessages(param, pageCount, -1)
    }

    override fun updateAdapterData(
        adapter: CommonPageAdapter<CcmMessage>?,
        `val`: List<CcmMessage>?,
        clear: Boolean,
        fromCache: Boolean
    ) {
        // fromCache is ignored; clear is passed straight to the adapter.
        adapter?.updateDataAndNotify(`val`, clear)
    }

    override fun checkValidResponse(`val`: List<CcmMessage>?): Boolean {
        // A null or empty page is treated as an invalid response.
        return !(`val` == null || `val`.isEmpty())
    }

    override fun checkHasMore(`val`: List<CcmMessage>?): Boolean {
        // Only a full page means more may follow: 10 items request another page, 7 end the list. A
        // last page of exactly 10 leads to one more request, which comes back empty and fails
        // checkValidResponse.
        return `val` != null && `val`.size == pageCount
    }

    override fun getLoadedCount(`val`: List<CcmMessage>?): Int {
        // Null counts as zero loaded.
        return `val`?.size ?: 0
    }


    override fun getPVEPage(): String {
        return "/message_center"
    }

    override fun getStatsPage(): String {
        return ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
