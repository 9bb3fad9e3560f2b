/*
 * Full-screen dialog fragment with one action button and a cancel button. The caller sets the
 * button text with setOperateText and the callback with setOperateListener. onViewCreated applies
 * the stored text, and it wires the confirm button, the cancel button and a tap on the view
 * R.id.qc to their own listener classes. Text set before the view exists is held in a field and
 * shown once the view is created.
 */
package com.talnero.post.view

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.talnero.widget.dialog.base.BaseActionDialogFragment
import video.watchit.R

class OperateDialog : BaseActionDialogFragment() {
    private var mOperateBtn: TextView? = null
    /**
     * Keeps the label so that setOperateText can be called before onViewCreated has found the
     * button.
     */
    private var mOperateText = ""
    private var mCancelBtn: TextView? = null

    /**
     * Exposed as a plain field, with no getter or setter generated.
     */
    @JvmField
    internal var mOperateListener: OperateListener? = null

    companion object {
        @JvmStatic
        fun getInstance(): OperateDialog =
                OperateDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        if (window != null) {
            // Lets the window draw its own status bar background instead of a translucent one, on
            // API 21 and above only.
            if (Build.VERSION.SDK_INT >= 21) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
            window.setLayout(-1, -1)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.hl, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mOperateBtn = view.findViewById(R.id.ak6)
        mCancelBtn = view.findViewById(R.id.agp)
        mOperateBtn?.text = mOperateText
        mOperateBtn?.setOnClickListener(OperateDialogConfirmListener(this))
        // Tapping this view, R.id.qc, is handled by the dismiss listener, separately from the
        // cancel button.
        view.findViewById<View>(R.id.qc).setOnClickListener(OperateDialogDismissListener(this))
        mCancelBtn?.setOnClickListener(OperateDialogCancelListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setOperateListener(listener: OperateListener) {
        mOperateListener = listener
    }

    /**
     * Before onViewCreated the button is null, and the text is only stored for later.
     */
    fun setOperateText(text: String) {
        mOperateText = text
        mOperateBtn?.text = text
    }

    interface OperateListener {
        fun onOperate(dialog: OperateDialog)
    }
}
