/*
 * Shows a notification tip dialog that the user cannot cancel. It inflates its layout and, when a
 * non-blank string is configured under "noti_guide_content", puts that text in the body view. It
 * wires its two buttons to click listeners that receive the dialog. Each time the dialog resumes,
 * it checks whether notifications are enabled and closes itself if they are.
 */
package com.renvelix.main.tip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talnero.core.ConfigHelper
import com.talnero.core.lang.ObjectStore
import com.talnero.core.utils.permission.PermissionUtils
import com.talnero.widget.dialog.base.BaseActionDialogFragment
import video.watchit.R

class NotificationTipDialog : BaseActionDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this off, back presses and outside taps cannot cancel the dialog, so only the
        // buttons or the check in onResume close it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.mi, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView(view)
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs when the user comes back to the app, so the dialog closes once
        // notifications have been turned on.
        if (PermissionUtils.isNotificationEnabled(context)) {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initView(view: View) {
        val stringContent = ConfigHelper.getString(ObjectStore.getContext(), "noti_guide_content", "")
        // A blank or missing config value leaves the text that the layout defines.
        if (stringContent.isNotBlank()) {
            val content = view.findViewById<TextView>(R.id.afl)
            content.text = stringContent
        }
        view.findViewById<View>(R.id.afk).setOnClickListener(DismissDialogClickListener(this))
        view.findViewById<View>(R.id.afo).setOnClickListener(OkDialogClickListener(this))
    }
}
