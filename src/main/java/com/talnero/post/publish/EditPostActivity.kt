/*
 * Screen for writing a new post or editing a saved draft, made of text and selected images.
 * onCreate sets up the title's right button as a disabled send button, then wires the text field
 * to ContentTextWatcher and the image selector to ImageSelectCallback, which enable it. It then
 * reads the extras, and a positive post id starts PostLoadTask to fill the fields and switch to
 * edit mode. Sending edits or creates a draft through PostPublishManager, reports stats and then
 * schedules FinishAfterPublish. Backing out with content asks for confirmation first.
 */
package com.talnero.post.publish

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import com.talnero.base.activity.BaseTitleActivity
import com.talnero.core.lang.AppContext
import com.talnero.core.utils.ui.KeyboardUtils
import com.talnero.core.utils.ui.ToastUtils
import com.talnero.imageselector.widget.ImageSelectorView
import com.talnero.post.publish.db.PostWithImages
import com.talnero.siplayer.utils.Utils
import com.talnero.widget.dialog.base.ConfirmDialog
import funu.ConfirmDialogFactory
import funu.DisplayUtils
import funu.NetworkUtils
import funu.StatsReporter
import funu.TaskExecutor
import video.watchit.R

class EditPostActivity : BaseTitleActivity() {
    companion object {
        /**
         * parseArgs treats a missing or non-positive id as a new post, and stores a null portal as
         * an empty string.
         */
        @JvmStatic
        fun start(
            context: Context,
            postId: Long? = null,
            portal: String? = null
        ) {
            val intent = Intent(context, EditPostActivity::class.java)
            intent.putExtra("post_id", postId)
            intent.putExtra("portal", portal)
            context.startActivity(intent)
        }
    }


    /**
     * These fields are internal so that ContentTextWatcher, ImageSelectCallback and PostLoadTask
     * can read and write them.
     */
    internal var mContentTv: TextView? = null
    internal var mContentCountTv: TextView? = null
    internal var mImageSelectView: ImageSelectorView? = null
    internal var mPostWithImages: PostWithImages? = null
    /**
     * Only PostLoadTask sets this to true, and only when a draft was found for the id.
     */
    internal var mIsEdit = false
    /**
     * Time of the last tap on the send button, used for the 250 ms debounce in onRightButtonClick.
     */
    private var lastClickTime: Long = 0L

    override fun getFeatureId(): String? {
        return "Edit_Post"
    }

    override fun isUseWhiteTheme(): Boolean = true

    /**
     * Stays empty until parseArgs runs, so anything that reads it must come after that call.
     */
    private var mPortal: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ix)

        // configTitle runs first so the send button starts disabled; the watcher and the image
        // callback enable it later.
        configTitle()
        mContentTv = findViewById(R.id.akc)
        mContentCountTv = findViewById(R.id.akd)
        mContentCountTv?.setText("0/500")
        mImageSelectView = findViewById(R.id.ak1)
        mImageSelectView?.setSelectImageListener(ImageSelectCallback(this))
        configContentTv()


        // Runs after the listeners are attached, so text set by PostLoadTask goes through
        // ContentTextWatcher and updates the counter and the button. It also runs before
        // setStatsParams and the show report, which need mPortal.
        parseArgs()

        mImageSelectView?.setStatsParams("/posts/edit", mPortal)
        StatsReporter.reportShow(statsBean("/x"))
    }

    private fun configContentTv() {
        // The listener returns false for every event except ACTION_SCROLL, so the text field still
        // handles touches itself. When its content can scroll, it asks the parent not to
        // intercept, so drags scroll the text instead of the outer container.
        mContentTv?.setOnTouchListener { v, event ->
            var result = false
            if (mContentTv == null) {
                return@setOnTouchListener result
            }
            when (event?.getAction()) {
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_DOWN -> {
                    if (editTextCanScroll(mContentTv as EditText)) {
                        v?.parent?.requestDisallowInterceptTouchEvent(true)
                    }
                    result = false
                }

                MotionEvent.ACTION_SCROLL -> {
                    result = true
                }

                MotionEvent.ACTION_MOVE -> {
                    if (editTextCanScroll(mContentTv as EditText)) {
                        result = false
                        v?.parent?.requestDisallowInterceptTouchEvent(true)
                    } else {
                        result = false
                    }
                }

                else -> {
                    result = false
                }
            }
            result
        }
        mContentTv?.addTextChangedListener(ContentTextWatcher(this))
    }

    /**
     * Returns true if the content can move up (-1) or down (1). It returns false when all the text
     * fits.
     */
    fun editTextCanScroll(view: EditText): Boolean {
        return view.canScrollVertically(-1) || view.canScrollVertically(1)
    }

    private fun parseArgs() {
        // -1 is the default when the extra is missing, and only ids above zero trigger a load.
        val postId = intent.getLongExtra("post_id", -1L)
        if (postId > 0) {
            TaskExecutor.run(PostLoadTask(this, postId))
        }
        mPortal = intent.getStringExtra("portal") ?: ""
    }

    /**
     * The path is "/posts/edit" followed by the action, so "/send" gives "/posts/edit/send".
     */
    private fun statsBean(action: String): ClickStatsBean {
        val stats = ClickStatsBean(this)
        stats.path = "/posts/edit$action"
        stats.portal = mPortal
        return stats
    }

    private fun configTitle() {
        rightButton?.let { button ->
            val layoutParams =
                (button.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    width = resources.getDimensionPixelSize(R.dimen.le)
                    height = resources.getDimensionPixelSize(R.dimen.ir)
                }
            button.isAllCaps = false
            button.setTypeface(Typeface.DEFAULT_BOLD)
            button.visibility = View.VISIBLE
            button.layoutParams = layoutParams
            button.setText(R.string.k2)
            button.setTextColor(
                AppCompatResources.getColorStateList(
                    this,
                    R.color.rm
                )
            )
            button.isEnabled = false
        }
        setTitleText(R.string.a6f)
    }


    /**
     * From Lollipop on, the content offset is 48 dp minus the status bar height. For example, if
     * dp(48.0) gives 144 px and the status bar is 72 px, the margin is 72 px.
     */
    override fun getContainerMarginTop(): Int {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            super.getContainerMarginTop()
        } else {
            DisplayUtils.dp(48.0) - Utils.getStatusBarHeight(this)
        }
    }

    /**
     * From Lollipop on, the base title bar measurement is skipped.
     */
    override fun measuredTitleBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            super.measuredTitleBar()
        }
    }

    /**
     * Hides the keyboard on every exit path, including back, confirm and send.
     */
    override fun finish() {
        KeyboardUtils.hide(mContentTv)
        super.finish()
    }


    override fun onLeftButtonClick() {
        onBackPressed()
    }

    /**
     * With blank text and no images, the screen closes at once. Otherwise Confirm calls the base
     * implementation directly, skipping this check, and Cancel keeps the screen open.
     */
    override fun onBackPressedEx() {
        if (mContentTv?.text.isNullOrBlank() &&
            mImageSelectView?.selectedImage.isNullOrEmpty()
        ) {
            super.onBackPressedEx()
            return
        }
        val confirmDialog = ConfirmDialogFactory.create()
        confirmDialog.setTitle(getString(R.string.rw))
        confirmDialog.setMessage(getString(R.string.ii))
        confirmDialog.setConfirmText(getString(R.string.jj))
        confirmDialog.setOnConfirmListener(
            object : ConfirmDialog.OnConfirmListener {
                override fun onCancel() {
                }

                override fun onConfirm() {
                    super@EditPostActivity.onBackPressedEx()
                }
            }
        )
        confirmDialog.show(this)
    }


    override fun onRightButtonClick() {
        // Ignore taps that follow the previous one within 250 ms
        if (System.currentTimeMillis() - lastClickTime < 250) {
            lastClickTime = System.currentTimeMillis()
            return
        }
        lastClickTime = System.currentTimeMillis()
        // Repeats the enable rule, so an empty post is never sent even if the button is enabled.
        if (mContentTv?.getText().isNullOrBlank() &&
            mImageSelectView?.getSelectedImage().isNullOrEmpty()
        ) {
            return
        }

        if (!NetworkUtils.isConnected(AppContext.get())) {
            ToastUtils.show(R.string.an4, 0)
            return
        }

        // Edits the loaded draft only in edit mode. In every other case, including a failed load,
        // a new draft is created.
        if (mIsEdit && mPostWithImages != null) {
            PostPublishManager.lazyInstance.editDraft(
                mPostWithImages!!.postDraft,
                mContentTv?.getText()?.toString(),
                mImageSelectView?.getSelectedImage()
            )
        } else {
            PostPublishManager.lazyInstance.createDraft(
                mContentTv?.getText()?.toString(),
                mImageSelectView?.getSelectedImage()
            )
        }
        val sendStatsBean = statsBean("/send")
        // img_num is the count of selected images, and text is "true" or "false" depending on
        // whether the text is non-blank.
        sendStatsBean.setParam("img_num", mImageSelectView!!.getSelectedImage().size.toString())
        sendStatsBean.setParam("text", mContentTv!!.text.isNullOrBlank().not().toString())
        StatsReporter.reportClick(sendStatsBean)

        // FinishAfterPublish is posted to the main looper to run 100 ms after the draft call.
        Handler(Looper.getMainLooper()).postDelayed(FinishAfterPublish(this), 100L)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker result is forwarded so the selector view can update its selection.
        mImageSelectView?.onPickResult(requestCode, resultCode, data)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The image selection is saved into the bundle by the selector view and read back in
        // onRestoreInstanceState.
        mImageSelectView?.saveState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mImageSelectView?.restoreState(savedInstanceState)
    }


    /**
     * Tints the status bar with the primary dark color when tinting is enabled and the color is
     * non-zero. LAYOUT_STABLE is always set, and on API 23 and later with the white theme, light
     * status bar icons are added.
     */
    override fun setStatusBarColor() {
        if (isStatusBarTintEnableEx) {
            val color = primaryDarkColorRealEx
            if (color != 0) {
                systemBarTintController.setStatusBarColor(color)
            }
        } else {
            systemBarTintController.setStatusBarTintEnabled(false)
        }
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (isUseWhiteThemeEx && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        window.decorView.systemUiVisibility = flags
    }
}
