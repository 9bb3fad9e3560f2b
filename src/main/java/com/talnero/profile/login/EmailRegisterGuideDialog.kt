/*
 * A dialog fragment that guides email registration. onCreateView inflates the layout, and
 * onViewCreated runs initView and then reports a popup-show stat under mPveCur. initView wires the
 * confirm, background, WhatsApp and copy handlers and shows a coloured URL, dismissing the dialog
 * if any step throws. show() resolves a host activity and commits through a transaction wrapper
 * that allows state loss.
 */
package com.talnero.profile.login

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talnero.base.fragment.transaction.FragmentAllowStateLossTransaction
import com.talnero.setThrottledClickListener
import com.talnero.widget.dialog.base.BaseActionDialogFragment
import video.watchit.R

class EmailRegisterGuideDialog : BaseActionDialogFragment() {

    /**
     * Set in initView; reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mGuideUrl: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_email_register_guide, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // Runs after initView, so the show stat is reported even when initView caught an
        // exception.
        statsPopupShow(mPveCur, null)
    }

    /**
     * The enclosing activity set with setEnclosingActivity is preferred, with the fragment's own
     * activity as fallback. If neither exists, show throws IllegalStateException. The commit goes
     * through FragmentAllowStateLossTransaction, so showing after state is saved does not throw.
     */
    override fun show() {
        var activity = getEnclosingActivity()
        if (activity == null) {
            activity = getActivity()
        }
        if (activity == null) {
            throw IllegalStateException("activity is null.")
        }

        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        show(
            FragmentAllowStateLossTransaction(transaction),
            mTag
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * All setup sits inside one try. If requireContext, requireView or any lookup throws, the
     * dialog is dismissed when showing instead of crashing.
     */
    private fun initView(view: View?) {
        try {
            val context = requireContext()

            val guideOkTv = requireView().findViewById<TextView>(R.id.guide_ok)
            // Confirm reports a "confirm" click before dismissing. A tap on the root below
            // dismisses without any stat.
            guideOkTv.setThrottledClickListener {
                statsClick("confirm")
                dismissAllowingStateLoss()
            }

            val guideRoot = requireView().findViewById<LinearLayout>(R.id.guide_root)
            guideRoot.setThrottledClickListener {
                dismissAllowingStateLoss()
            }

            mGuideUrl = context.resources.getString(R.string.upload_video_url)
            val content = mGuideUrl
            val spannableString = SpannableString(content)
            val foregroundColorSpan = ForegroundColorSpan(-14773783)
            // The colour span covers the whole URL text.
            spannableString.setSpan(
                foregroundColorSpan,
                0,
                content.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            val copyUrl2TvId = requireView().findViewById<TextView>(R.id.guide_url)
            copyUrl2TvId.text = spannableString

            val whatsappBtnId = requireView().findViewById<TextView>(R.id.btn_join_whatsapp_group)
            whatsappBtnId.setThrottledClickListener(WhatsAppGroupClick(this, context))

            val copyUrl = requireView().findViewById<RelativeLayout>(R.id.guide_url_ll)
            copyUrl.setThrottledClickListener(GuideCopyClick(this, context))

            // Set last, so it only takes effect when every earlier step succeeded.
            isCancelable = true
        } catch (e: Exception) {
            if (isShowing) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * A public wrapper around statsPopupClick, so code outside this class can report item clicks.
     */
    fun statsClick(item: String) = statsPopupClick(item)

}
