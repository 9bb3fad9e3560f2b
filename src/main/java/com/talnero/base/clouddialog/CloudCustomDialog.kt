/*
 * Shows a popup whose content comes from a CloudDialogConfig: a title, a body that may be HTML, a
 * main button and an optional close icon. onViewCreated asks for dismissal when the config is
 * invalid, then initView fills the views either way. HTML bodies pass through interceptHyperLink,
 * so web links become UrlClickSpan instances. The button's click goes to DialogButtonClick, which
 * may call goGp to open a store page.
 */
package com.talnero.base.clouddialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.talnero.setThrottledClickListener
import com.talnero.widget.dialog.base.BaseActionDialogFragment
import org.json.JSONObject
import video.watchit.R

/**
 * The framework rebuilds a showing dialog with no config (after a rotation): that one, with an
 * empty config, closes.
 */
class CloudCustomDialog(val config: CloudDialogConfig = CloudDialogConfig(JSONObject())) : BaseActionDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.hg, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Invalid means any of id, title or content is empty; initView still runs afterwards,
        // filling the views with those empty strings.
        if (!config.isValid()) dismissAllowingStateLoss()
        initView(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Only http(s) links are kept clickable; they open in the in-app hybrid page
    private fun interceptHyperLink(p: Spanned): Spanned {
        val urlSpans = p.getSpans(0, p.length, URLSpan::class.java)
        // With no links, the Spanned from Html.fromHtml is returned as is and keeps its styling.
        if (urlSpans.size == 0) return p
        // Copying through toString drops every span Html produced, styling included; only spans
        // re-added below survive, at the same start, end and flags.
        val spannableStringBuilder = SpannableStringBuilder(p.toString())
        for (span in urlSpans) {
            val url = span.url
            if (url.indexOf("http", 0) == 0) {
                spannableStringBuilder.setSpan(
                    UrlClickSpan(this, url),
                    p.getSpanStart(span), p.getSpanEnd(span),
                    p.getSpanFlags(span)
                )
            }
        }
        return spannableStringBuilder
    }

    fun initView(view: View) {

        view.findViewById<TextView>(R.id.awr).let {
            it.visibility = View.VISIBLE
            it.text = config.title
        }

        view.findViewById<TextView>(R.id.lj).let {
            it.visibility = View.VISIBLE
            // Any raw or escaped '<' switches to HTML parsing, so plain text such as "a < b" is
            // parsed as HTML too.
            if (config.content.contains("<")
                || config.content.contains("&lt;")
                || config.content.contains("&#60;")
            ) {
                val spanned = Html.fromHtml(config.content)
                it.text = (interceptHyperLink(spanned))
            } else {
                it.text = config.content
            }
            // Without LinkMovementMethod, the ClickableSpan links would not react to taps.
            it.movementMethod = LinkMovementMethod.getInstance()
        }

        view.findViewById<TextView>(R.id.g3).let {
            // An empty btn value falls back to the default label from resources.
            if (config.btn?.length == 0) {
                it.text = (resources.getString(R.string.jj))
            } else {
                it.text = config.btn
            }

            // DialogButtonClick does the work; the throttled listener filters rapid repeat taps.
            it.setThrottledClickListener(DialogButtonClick(this))
        }

        view.findViewById<ImageView>(R.id.jd).let {
            // The close icon appears only when the config sets close to true; otherwise it takes
            // no space.
            if (config.close) {
                it.visibility = View.VISIBLE
                it.setOnClickListener(CloudDialogCloseListener(this))
            } else {
                it.visibility = View.GONE
            }
        }
    }

    internal fun goGp(pkgName: String) {
        val uri = Uri.parse("market://details?id=$pkgName")
        val goMarket = Intent(Intent.ACTION_VIEW, uri)
        goMarket.setPackage("com.android.vending")
        goMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(goMarket)
    }
}
