/*
 * Shows a non-cancelable, full-window share guide dialog with up to four share slots, and turns a
 * downloaded video into a share to the chosen channel. A caller first calls init with the file,
 * item, played position, test tag and page path, and may call setFullScreen before the view is
 * created. Once the four slot TextViews are assigned, bindPosition takes a slot index and a type
 * key, looks up the label, icon and click action for that key, shows the slot and reports an
 * impression. Each do*Share method builds share content from the stored item and file. It then
 * passes a per-channel entry object to doShareAction, which reports the share and marks the
 * session as shared.
 */
package com.talnero.minivideo.widget.download

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.talnero.core.io.sfile.SFile
import com.talnero.core.lang.AppContext
import com.talnero.core.stats.StatsReporter as Stats
import com.talnero.entity.item.SZItem
import com.talnero.topDrawable
import com.talnero.widget.dialog.base.BaseActionDialogFragment
import com.talnero.widget.dialog.share.entry.FacebookEntry
import com.talnero.widget.dialog.share.entry.FileShareEntry
import com.talnero.widget.dialog.share.entry.InstagramEntry
import com.talnero.widget.dialog.share.entry.LineEntry
import com.talnero.widget.dialog.share.entry.MessengerEntry
import com.talnero.widget.dialog.share.entry.MoreEntry
import com.talnero.widget.dialog.share.entry.ShareitEntry
import com.talnero.widget.dialog.share.entry.SocialShareEntry
import com.talnero.widget.dialog.share.entry.TelegramEntry
import com.talnero.widget.dialog.share.entry.TwitterEntry

import funu.ClickAction
import funu.MiniDetailShareABTest
import funu.ShareContent
import funu.ShareFileUri
import funu.ShareReporter
import funu.ShareSession
import funu.StatsReporter

import video.watchit.R

/**
 * Stores the slot views and the share state from init. Every per-type lookup and stats method keys
 * on the same nine strings: eight package names plus "more".
 */
open class  BaseShareGuideDialog : BaseActionDialogFragment() {
    /**
     * Read only once, in onViewCreated, so setFullScreen takes effect only if it is called before
     * the view is created.
     */
    protected var mFullScreen = false

    /**
     * Slot views for indexes 0 to 3 in positionTextView. bindPosition skips a slot that is still
     * null, without showing or reporting anything.
     */
    protected var mSharePositionOne: TextView? = null
    protected var mSharePositionTwo: TextView? = null
    protected var mSharePositionThree: TextView? = null
    protected var mSharePositionFour: TextView? = null
    protected var mSelectShareType: String? = null

    /**
     * True only when a dialog exists and it has a window.
     */
    private fun checkDialogAndWindow(): Boolean {
        return dialog != null && dialog!!.window != null
    }

    /**
     * Maps a type key to its click action, each one constructed with this dialog. Unknown keys
     * give null. The key set must match positionText, positionDrawable and the three stats
     * methods.
     */
    private fun positionClickAction(type: String): ClickAction<Unit>? {
        return when (type) {
            "org.telegram.messenger" -> TelegramShareAction(this)
            "com.whatsapp" -> WhatsAppShareAction(this)
            "jp.naver.line.android" -> LineShareAction(this)
            "com.instagram.android" -> InstagramShareAction(this)
            "com.lenovo.anyshare.gps" -> ShareItShareAction(this)
            "more" -> MoreShareAction(this)
            "com.twitter.android" -> TwitterShareAction(this)
            "com.facebook.katana" -> FacebookShareAction(this)
            "com.facebook.orca" -> MessengerShareAction(this)
            else -> null
        }
    }

    /**
     * Loads the slot icon through AppContext rather than the fragment's own context. Unknown keys
     * give null, and bindPosition then leaves the slot's current top icon as it is.
     */
    private fun positionDrawable(type: String): Drawable? {
        return when (type) {
            "org.telegram.messenger" -> ContextCompat.getDrawable(AppContext.getContext(), R.drawable.ai3)
            "com.whatsapp" -> ContextCompat.getDrawable(AppContext.getContext(), R.drawable.ai7)
            "jp.naver.line.android" -> ContextCompat.getDrawable(AppContext.getContext(), R.drawable.ahq)
            "com.instagram.android" -> ContextCompat.getDrawable(AppContext.getContext(), R.drawable.aho)
            "com.lenovo.anyshare.gps" -> ContextCompat.getDrawable(AppContext.getContext(), R.drawable.ai0)
            "more" -> ContextCompat.getDrawable(AppContext.getContext(), R.drawable.ahw)
            "com.twitter.android" -> ContextCompat.getDrawable(AppContext.getContext(), R.drawable.ai5)
            "com.facebook.katana" -> ContextCompat.getDrawable(AppContext.getContext(), R.drawable.ahk)
            "com.facebook.orca" -> ContextCompat.getDrawable(AppContext.getContext(), R.drawable.aht)
            else -> null
        }
    }

    /**
     * Uses the fragment's getString, which needs the fragment to be attached to a context. Unknown
     * keys give null, which bindPosition turns into empty text.
     */
    private fun positionText(type: String): String? {
        return when (type) {
            "org.telegram.messenger" -> getString(R.string.aeh)
            "com.whatsapp" -> getString(R.string.aej)
            "jp.naver.line.android" -> getString(R.string.ae_)
            "com.instagram.android" -> getString(R.string.ae8)
            "com.lenovo.anyshare.gps" -> getString(R.string.aeg)
            "more" -> getString(R.string.aed)
            "com.twitter.android" -> getString(R.string.aei)
            "com.facebook.katana" -> getString(R.string.ae6)
            "com.facebook.orca" -> getString(R.string.aeb)
            else -> null
        }
    }

    /**
     * Indexes 0 to 3 pick the slot fields in order. Any other index, including a negative one,
     * gives null.
     */
    private fun positionTextView(index: Int): TextView? {
        return when (index) {
            0 -> mSharePositionOne
            1 -> mSharePositionTwo
            2 -> mSharePositionThree
            3 -> mSharePositionFour
            else -> null
        }
    }

    /**
     * Fills one slot. For example, bindPosition(1, "com.whatsapp") takes mSharePositionTwo, sets
     * its label and top icon, attaches a PositionClickListener carrying the text, icon, key and
     * action, and reports a show under shareguide_wa. All four lookups run before the slot check,
     * so getString is still called for an invalid index.
     */
    protected fun bindPosition(index: Int, type: String) {
        val handler = ShareHandler(positionTextView(index), positionText(type), positionDrawable(type), positionClickAction(type))
        // Stops here, with nothing shown or reported, when the index is outside 0 to 3 or that
        // slot view has not been assigned.
        val view = handler.positionView ?: return
        val text = handler.text
        val drawable = handler.drawable
        val onClickAction = handler.onClickAction
        view.visibility = View.VISIBLE
        // A null label becomes empty text, so a view bound again does not keep its old label.
        view.text = text ?: ""
        // No icon call is made for a null drawable, so any icon set earlier stays on the view.
        if (drawable != null) {
            view.topDrawable(drawable, 0)
        }
        view.setOnClickListener(PositionClickListener(this, text, drawable, type, onClickAction))
        // Reports one show per bind, so binding the same slot twice reports twice.
        statsShow(type)
    }

    /**
     * Bundles the four lookup results for one bind. Only bindPosition builds and reads it.
     */
    private data class ShareHandler(val positionView: TextView?, val text: String?, val drawable: Drawable?,
                                    val onClickAction: ClickAction<Unit>?)

    /**
     * Records the click event, stores the entry's real share type for the test, reports the share
     * with the portal and played position (which sends the file to the entry's app), and then marks
     * the session as shared.
     */
    protected fun doShareAction(entry: SocialShareEntry) {
        Stats.onEvent(AppContext.getContext(), "click_sharevideo", HashMap<String, String>(), "AppsFlyer")
        /**
         * Keyed by the entry's packageName, so the recorded channel comes from the entry class
         * chosen in the calling do*Share method, not from the slot's type key.
         */
        MiniDetailShareABTest.recordShareChannel(entry.packageName)
        /**
         * Reads the lateinit mSZItem, so reaching this before init throws
         * UninitializedPropertyAccessException.
         */
        ShareReporter.reportShare(mSZItem, getPortal(), mABTest, mPlayedPosition, entry)
        /**
         * Runs only after reportShare returns, so the session is not marked if reporting throws.
         */
        ShareSession.markShared()
    }

    /**
     * Builds share content from the item's share title and id plus a URI for mDownloadFile, then
     * hands it to a TelegramEntry. The other eight do*Share methods repeat these steps and differ
     * only in the entry class.
     */
    fun doTelegrameShare() {
        val builder = ShareContent.ShareContentBuilder()
        builder.setTitle(mSZItem.getShareTitle())
        // Passes the fragment's context, which is null once the fragment is detached.
        builder.setFileUri(ShareFileUri.fromFile(context, mDownloadFile))
        builder.setId(mSZItem.getShareId())
        val sharedContent = builder.build()
        doShareAction(TelegramEntry(context, sharedContent))
    }

    /**
     * Uses the generic FileShareEntry instead of a dedicated entry class, so doShareAction records
     * whatever packageName FileShareEntry reports.
     */
    fun doWhatAppShare() {
        val builder = ShareContent.ShareContentBuilder()
        builder.setTitle(mSZItem.getShareTitle())
        builder.setFileUri(ShareFileUri.fromFile(context, mDownloadFile))
        builder.setId(mSZItem.getShareId())
        val sharedContent = builder.build()
        doShareAction(FileShareEntry(context, sharedContent))
    }

    fun doLineShare() {
        val builder = ShareContent.ShareContentBuilder()
        builder.setTitle(mSZItem.getShareTitle())
        builder.setFileUri(ShareFileUri.fromFile(context, mDownloadFile))
        builder.setId(mSZItem.getShareId())
        val sharedContent = builder.build()
        doShareAction(LineEntry(context, sharedContent))
    }

    fun doInstagrameShare() {
        val builder = ShareContent.ShareContentBuilder()
        builder.setTitle(mSZItem.getShareTitle())
        builder.setFileUri(ShareFileUri.fromFile(context, mDownloadFile))
        builder.setId(mSZItem.getShareId())
        val sharedContent = builder.build()
        doShareAction(InstagramEntry(context, sharedContent))
    }

    fun doSHAREitShare() {
        val builder = ShareContent.ShareContentBuilder()
        builder.setTitle(mSZItem.getShareTitle())
        builder.setFileUri(ShareFileUri.fromFile(context, mDownloadFile))
        builder.setId(mSZItem.getShareId())
        val sharedContent = builder.build()
        doShareAction(ShareitEntry(context, sharedContent))
    }

    /**
     * Uses MoreEntry, the entry behind the "more" key rather than a package name.
     */
    fun doMoreShare() {
        val builder = ShareContent.ShareContentBuilder()
        builder.setTitle(mSZItem.getShareTitle())
        builder.setFileUri(ShareFileUri.fromFile(context, mDownloadFile))
        builder.setId(mSZItem.getShareId())
        val sharedContent = builder.build()
        doShareAction(MoreEntry(context, sharedContent))
    }

    fun doTwitterShare() {
        val builder = ShareContent.ShareContentBuilder()
        builder.setTitle(mSZItem.getShareTitle())
        builder.setFileUri(ShareFileUri.fromFile(context, mDownloadFile))
        builder.setId(mSZItem.getShareId())
        val sharedContent = builder.build()
        doShareAction(TwitterEntry(context, sharedContent))
    }

    fun doFacebookShare() {
        val builder = ShareContent.ShareContentBuilder()
        builder.setTitle(mSZItem.getShareTitle())
        builder.setFileUri(ShareFileUri.fromFile(context, mDownloadFile))
        builder.setId(mSZItem.getShareId())
        val sharedContent = builder.build()
        doShareAction(FacebookEntry(context, sharedContent))
    }

    fun doMessengerShare() {
        val builder = ShareContent.ShareContentBuilder()
        builder.setTitle(mSZItem.getShareTitle())
        builder.setFileUri(ShareFileUri.fromFile(context, mDownloadFile))
        builder.setId(mSZItem.getShareId())
        val sharedContent = builder.build()
        doShareAction(MessengerEntry(context, sharedContent))
    }

    /**
     * Both lateinit fields are set only by init. Every do*Share method reads them, so calling one
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mDownloadFile: SFile
    lateinit var mSZItem: SZItem
    /**
     * Played position passed to reportShare; it stays 0 until init sets it.
     */
    var mPlayedPosition: Int = 0
    /**
     * Test tag passed unchanged to reportShare; it is null when init received null.
     */
    var mABTest: String? = null

    /**
     * Must run before any share starts. pveCur goes to the inherited setPveCur, while the stats
     * methods build their paths on mPveCur.
     */
    fun init(downloadFile: SFile, item: SZItem, position: Int, shareABTest: String?, pveCur: String?) {
        mDownloadFile = downloadFile
        mSZItem = item
        mPlayedPosition = position
        mABTest = shareABTest
        setPveCur(pveCur)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Fixed portal name attached to every share this dialog reports.
     */
    private fun getPortal(): String {
        return "ShareGuideNew"
    }

    /**
     * Makes the dialog window fill the screen in both directions. On API 21 and later it also
     * clears the translucent status flag and lets the window draw the system bar backgrounds
     * itself. Nothing is changed when the window is null.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        if (window != null) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS only exists from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches no longer dismiss the dialog, so closing it depends on
        // startDismiss or a dismiss call.
        isCancelable = false
        if (checkDialogAndWindow()) {
            dialog?.let {
                if (mFullScreen) {
                    // The window never takes key focus, so key events such as back go to the
                    // focusable window behind it. This flag also makes the window not touch-modal,
                    // so touches outside it reach the windows behind.
                    it.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    it.setOnShowListener {
                    }
                } else {
                    it.setOnShowListener(null)
                }
            }
        }
    }

    fun setFullScreen(fullScreen: Boolean) {
        mFullScreen = fullScreen
    }

    /**
     * Open so a subclass can run its own close step. The base version closes at once and allows
     * state loss, so it does not throw IllegalStateException after the activity has saved its
     * state.
     */
    open fun startDismiss() {
        dismissAllowingStateLoss()
    }

    /**
     * The path is mPveCur plus a per-type segment; for example, "com.whatsapp" reports mPveCur +
     * "/shareguide_wa/x". Unknown keys report nothing.
     */
    protected fun statsShow(type: String) {
        when (type) {
            "org.telegram.messenger" -> StatsReporter.reportShow(mPveCur + "/shareguide_te/x")
            "com.whatsapp" -> StatsReporter.reportShow(mPveCur + "/shareguide_wa/x")
            "jp.naver.line.android" -> StatsReporter.reportShow(mPveCur + "/shareguide_li/x")
            "com.instagram.android" -> StatsReporter.reportShow(mPveCur + "/shareguide_in/x")
            "com.lenovo.anyshare.gps" -> StatsReporter.reportShow(mPveCur + "/shareguide_st/x")
            "more" -> StatsReporter.reportShow(mPveCur + "/shareguide_more/x")
            "com.twitter.android" -> StatsReporter.reportShow(mPveCur + "/shareguide_tt/x")
            "com.facebook.katana" -> StatsReporter.reportShow(mPveCur + "/shareguide_fb/x")
            "com.facebook.orca" -> StatsReporter.reportShow(mPveCur + "/shareguide_ms/x")
        }
    }

    /**
     * Reports the "/cancel" action on the same per-type path that statsShow uses. Unknown keys
     * report nothing.
     */
    protected fun statsCancel(type: String) {
        when (type) {
            "org.telegram.messenger" -> StatsReporter.reportClick(mPveCur + "/shareguide_te/x", "/cancel")
            "com.whatsapp" -> StatsReporter.reportClick(mPveCur + "/shareguide_wa/x", "/cancel")
            "jp.naver.line.android" -> StatsReporter.reportClick(mPveCur + "/shareguide_li/x", "/cancel")
            "com.instagram.android" -> StatsReporter.reportClick(mPveCur + "/shareguide_in/x", "/cancel")
            "com.lenovo.anyshare.gps" -> StatsReporter.reportClick(mPveCur + "/shareguide_st/x", "/cancel")
            "more" -> StatsReporter.reportClick(mPveCur + "/shareguide_more/x", "/cancel")
            "com.twitter.android" -> StatsReporter.reportClick(mPveCur + "/shareguide_tt/x", "/cancel")
            "com.facebook.katana" -> StatsReporter.reportClick(mPveCur + "/shareguide_fb/x", "/cancel")
            "com.facebook.orca" -> StatsReporter.reportClick(mPveCur + "/shareguide_ms/x", "/cancel")
        }
    }

    /**
     * Keys here must stay in step with statsShow and statsCancel, or a type will be shown without
     * its "/ok" click being counted.
     */
    protected fun statsClick(type: String) {
        when (type) {
            "org.telegram.messenger" -> StatsReporter.reportClick(mPveCur + "/shareguide_te/x", "/ok")
            "com.whatsapp" -> StatsReporter.reportClick(mPveCur + "/shareguide_wa/x", "/ok")
            "jp.naver.line.android" -> StatsReporter.reportClick(mPveCur + "/shareguide_li/x", "/ok")
            "com.instagram.android" -> StatsReporter.reportClick(mPveCur + "/shareguide_in/x", "/ok")
            "com.lenovo.anyshare.gps" -> StatsReporter.reportClick(mPveCur + "/shareguide_st/x", "/ok")
            "more" -> StatsReporter.reportClick(mPveCur + "/shareguide_more/x", "/ok")
            "com.twitter.android" -> StatsReporter.reportClick(mPveCur + "/shareguide_tt/x", "/ok")
            "com.facebook.katana" -> StatsReporter.reportClick(mPveCur + "/shareguide_fb/x", "/ok")
            "com.facebook.orca" -> StatsReporter.reportClick(mPveCur + "/shareguide_ms/x", "/ok")
        }
    }
}
