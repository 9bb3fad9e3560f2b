/*
 * A splash dialog that asks the user to accept the user agreement and the privacy policy. On view
 * creation it styles the card, wires the agree button, reports a show event and builds a
 * description in which both document names are clickable links. Agreement is passed back through
 * the optional AgreeCallback given to the constructor.
 */
package com.renvelix.splash.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.talnero.base.fragment.transaction.FragmentAllowStateLossTransaction
import com.talnero.core.Logger
import com.talnero.core.lang.AppContext
import com.talnero.createGradientDrawable
import com.talnero.setThrottledClickListener
import com.talnero.widget.dialog.base.BaseDialogFragment
import funu.AgreementUrls
import funu.StatsReporter
import video.watchit.R

/**
 * Every constructor parameter has a default, so the system can rebuild this fragment without
 * arguments, in which case callBack is null and agreeing only dismisses.
 */
class SplashAgreeFragment(val callBack: AgreeCallback? = null) : BaseDialogFragment() {
    val TAG = "SplashAgreeFragment"

    interface AgreeCallback {
        fun onAgree()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.n8, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<LinearLayout>(R.id.oo).run {
            background = createGradientDrawable(
                -1,
                radius = AppContext.getContext().resources.getDimensionPixelSize(R.dimen.kx)
            )
        }

        // AgreeClickListener handles taps on the agree button.
        requireView().findViewById<TextView>(R.id.cq)
            .setThrottledClickListener(AgreeClickListener(this))

        StatsReporter.reportShow("/policy_pop/x/x")

        val userAgreement = getString(R.string.aq)
        val secretAgreement = getString(R.string.r3)

        // The two link labels are inserted into the aez format string. The spans below are placed
        // by searching the finished text for each label.
        val agreeText = getString(R.string.aez, userAgreement, secretAgreement)
        // LinkMovementMethod is needed for the URLSpans to receive taps.
        requireView().findViewById<TextView>(R.id.cr).movementMethod = LinkMovementMethod.getInstance()
        val agreeDesc = requireView().findViewById<TextView>(R.id.cr)

        val spanText = SpannableString(agreeText)

        // indexOf finds the first occurrence, and -1 means the label is missing, so no link is
        // added. For example, in "Read A and B" with label "A", the span covers indices 5 to 6.
        val startIndex = agreeText.indexOf(userAgreement)
        if (startIndex >= 0) {
            spanText.setSpan(
                object : URLSpan(AgreementUrls.getUserAgreementUrl()) {
                    override fun onClick(widget: View) {
                        try {
                            // The URL is parsed into an intent, and setPackage limits it to this
                            // app's own components. A parse error or an unresolved activity is
                            // logged rather than thrown.
                            val intent = Intent.parseUri(url, 0)
                            intent.setPackage(widget.context.packageName)
                            startActivity(intent)
                        }catch (e: Exception){
                            Logger.error(TAG, "Exception: $e")
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // The link is drawn underlined, fake-bold and in a fixed grey instead of
                        // the default link colour.
                        ds.isUnderlineText = true
                        ds.isFakeBoldText = true
                        ds.color = Color.parseColor("#757575")
                    }
                },
                startIndex,
                startIndex + userAgreement.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The privacy policy link is built the same way as the user agreement link, using its own
        // label and URL.
        val start2Index = agreeText.indexOf(secretAgreement)
        if (start2Index >= 0) {
            spanText.setSpan(
                object : URLSpan(AgreementUrls.getPrivacyPolicyUrl()) {
                    override fun onClick(widget: View) {
                        try {
                            val intent = Intent.parseUri(url, 0)
                            intent.setPackage(widget.context.packageName)
                            startActivity(intent)
                        }catch (e: Exception){
                            Logger.error(TAG, "Exception: $e")
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                        ds.isFakeBoldText = true
                        ds.color = Color.parseColor("#757575")
                    }
                },
                start2Index,
                start2Index + secretAgreement.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The text is assigned only after both spans are in place.
        agreeDesc.text = spanText


    }

    /**
     * This uses the same activity lookup as the privacy dialog, falling back to the attached
     * activity and throwing if there is none. The dialog is shown through an allow-state-loss
     * transaction under mTag.
     */
    override fun show() {
        val activity = getEnclosingActivity() ?: getActivity() ?: throw IllegalStateException("activity is null.")
        val trans = activity.supportFragmentManager.beginTransaction()
        show(FragmentAllowStateLossTransaction(trans), mTag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
