/*
 * Builds a dialog of post actions, decides which actions apply to the post, and binds them into a
 * fixed set of five slot views. Taps go through the shared OperateItemClickListener to
 * OperateCallback. create sets the tag and enclosing activity and registers the dialog with
 * TipManager. show commits through FragmentAllowStateLossTransaction. In onViewCreated, initData
 * must run before initView, because the binding reads operateItemList. Every dismissal ends in
 * OperateCallback.onDismiss.
 */
package com.talnero.profile.post

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.talnero.base.fragment.transaction.FragmentAllowStateLossTransaction
import com.talnero.setThrottledClickListener
import com.talnero.post.PostStatusHolder
import com.talnero.post.bean.PostEntity
import com.talnero.tip.TipManager
import com.talnero.widget.dialog.base.BaseActionDialogFragment
import video.watchit.R

class PostOperateDialogFragment(val entity: PostEntity, val portal: String, val operateCallback: OperateCallback?) : BaseActionDialogFragment() {

    companion object {
        /**
         * The fragment is only configured and registered with TipManager here. Nothing in this
         * method shows it.
         */
        fun create(activity: FragmentActivity, entity: PostEntity, portal: String, callback: OperateCallback): PostOperateDialogFragment {
            val f = PostOperateDialogFragment(entity, portal, callback)
            f.tag = "post_menu_dialog"
            f.setEnclosingActivity(activity)
            TipManager.getInstance().addTip(f)
            return f
        }
    }

    /**
     * The list is rebuilt on every onViewCreated, so clearing it first keeps entries from doubling
     * when the view is recreated.
     */
    private val operateItemList = arrayListOf<OperateItem>()
    /**
     * There are five slots, but initData adds only one or two items, so at least three slots stay
     * invisible.
     */
    private val operateItemIds = intArrayOf(
        R.id.a1l, R.id.a1m, R.id.a1n, R.id.a1o, R.id.a1p)

    private val itemClickListener = OperateItemClickListener(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView(view)
    }

    private fun initData() {
        operateItemList.clear()

        // Download setting is offered only for a restricted post with a non-null item. For such a
        // post the list is [download_setting, report], filling slots 0 and 1. For any other post
        // only report fills slot 0.
        if (PostStatusHolder.checker.isRestricted(entity) && entity.item != null) {
            operateItemList.add(
                OperateItem("download_setting", R.drawable.jy, R.string.a4u)
            )
        }

        operateItemList.add(OperateItem("report", R.drawable.k0, R.string.jt))
    }

    private fun initView(view: View) {
        // this.view is already set when onViewCreated runs, so the non-null assertions hold here.
        val actionTagView = this.view!!.findViewById<TextView>(R.id.awr)

        val action = getString(R.string.ia)
        // A string such as "SHARE" is lowercased and then capitalised to "Share".
        actionTagView.text = action.lowercase().replaceFirstChar { it.uppercase() }

        this.view!!.findViewById<View>(R.id.qc).setThrottledClickListener {
            dismissAllowingStateLoss()
        }

        val container = this.view!!.findViewById<LinearLayout>(R.id.adk)
        container.visibility = ViewGroup.VISIBLE

        // Slots beyond the available actions stay hidden but keep their space
        operateItemIds.forEachIndexed { index, id ->
            val optView = view.findViewById<View>(id)
            if (index >= operateItemList.size) {
                optView.visibility = View.INVISIBLE
            } else {
                optView.visibility = View.VISIBLE
                val item = operateItemList[index]
                val icon = optView.findViewById<ImageView>(R.id.a23)
                icon.setImageResource(item.iconRes)
                val label = optView.findViewById<TextView>(R.id.a28)
                label.text = getString(item.labelRes)
                // OperateItemClickListener reads this tag to decide which callback to fire. All
                // slots share one listener instance.
                optView.tag = item
                optView.setOnClickListener(itemClickListener)
            }
        }
    }

    override fun show() {
        // The activity given to create is preferred, falling back to the attached activity. If
        // neither exists, show throws.
        val activity = (getEnclosingActivity() ?: this.activity ?: throw IllegalStateException("activity is null."))
        val fragmentTransaction = activity.supportFragmentManager.beginTransaction()

        show(FragmentAllowStateLossTransaction(fragmentTransaction), mTag)
    }

    override fun isShowing(): Boolean {
        // This reports false before the dialog has been created.
        return dialog?.isShowing ?: false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        if (window != null) {
            // From Lollipop on, the status bar is no longer translucent and the window draws the
            // system bar backgrounds. The layout then stretches the window to match the parent in
            // both directions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(R.layout.f_, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This runs for every dismissal, including the one OperateItemClickListener triggers. So
        // onDismiss reaches the callback after onReport or onDownloadSetting.
        super.onDismiss(dialog)
        operateCallback?.onDismiss()
    }

    /**
     * The key must match a branch in OperateItemClickListener. An unmatched key only dismisses the
     * dialog.
     */
    class OperateItem(val key: String, val iconRes: Int, val labelRes: Int)

    interface OperateCallback {
        fun onDownloadSetting(entity: PostEntity)
        fun onReport(entity: PostEntity)
        fun onDismiss()
    }
}
