/*
 * A full-screen dialog fragment that offers three privacy choices for one setting key: everyone,
 * friends and myself. It marks the choice currently stored in PrivacyManager and hands a newly
 * picked one to a PrivacyOptionListener. Callers use showDialog, which puts the key and title into
 * the fragment arguments, sets the enclosing activity and the callback, and then shows the dialog.
 * onViewCreated reads those arguments back. The visibility of each check-mark ImageView serves as
 * the "selected" flag, so picking the option that is already marked does nothing.
 */
package com.lenovo.anyshare.dialog

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.lenovo.anyshare.preference.privacy.PrivacySettings
import com.talnero.base.fragment.transaction.FragmentAllowStateLossTransaction
import com.talnero.core.lang.AppContext
import com.talnero.widget.dialog.base.BaseActionDialogFragment
import com.lenovo.anyshare.preference.privacy.PrivacyManager
import video.watchit.R

class PrivacySettingDialog : BaseActionDialogFragment() {
    /**
     * Held only in this field and not in the arguments, so a dialog rebuilt by the system has no
     * listener and a pick just dismisses it.
     */
    private var callback: PrivacyOptionListener? = null

    interface PrivacyOptionListener {
        fun onOptionSelected(
            state: PrivacySettings.PrivacyState
        )
    }

    companion object {
        /**
         * A null callback is allowed; picking an option then only marks it and closes the dialog.
         */
        fun showDialog(
            enclosingActivity: FragmentActivity,
            key: String,
            title: String,
            callback: PrivacyOptionListener?
        ) {
            PrivacySettingDialog().let {
                val arg = Bundle().apply {
                    putString("key", key)
                    putString("title", title)

                }

                it.arguments = arg
                it.setEnclosingActivity(enclosingActivity)
                it.setCallback(callback)

                it.show()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let {
            // The window flags are set only on API 21 and up, where
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exists. The layout is then stretched to the full
            // window in both directions.
            if (Build.VERSION.SDK_INT >= 21) {
                it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            it.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.hm, container, false)
    }

    /**
     * If the mark is already showing, the method returns early: no callback fires and the dialog
     * stays open. Otherwise it shows the mark, notifies the listener and then dismisses. A null
     * view is ignored.
     */
    internal fun checkOption(view: ImageView?, state: PrivacySettings.PrivacyState) {
        view?.let {
            if (view.visibility == View.VISIBLE) {
                return
            }

            view.visibility = View.VISIBLE
            callback?.onOptionSelected(state)
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<View>(R.id.axh)
            .background = ContextCompat.getDrawable(AppContext.getContext(), R.drawable.j3)

        // The title is optional; without it the layout's own text stays.
        val title = arguments?.get("title") as? String
        if (title != null) {
            requireView().findViewById<TextView>(R.id.awr).text = title
        }

        (arguments?.get("key") as? String)?.let { key ->
            when (PrivacyManager.getInstance().getPrivacyState(key)) {
                PrivacySettings.PrivacyState.EVERYONE -> {
                    requireView().findViewById<ImageView>(R.id.a03).visibility = View.VISIBLE
                }
                PrivacySettings.PrivacyState.FRIENDS -> {
                    requireView().findViewById<ImageView>(R.id.a04).visibility = View.VISIBLE
                }
                PrivacySettings.PrivacyState.MYSELF -> {
                    requireView().findViewById<ImageView>(R.id.a09).visibility = View.VISIBLE
                }
            }
        }

        // The close button dismisses without notifying the listener.
        requireView().findViewById<ImageView>(R.id.jd).setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Each row is paired with its own mark view and state, and checkOption uses that mark to
        // detect a repeated pick.
        requireView().findViewById<LinearLayout>(R.id.si).setOnClickListener { _: View? ->
            val option = requireView().findViewById<ImageView>(R.id.a03)
            this.checkOption(option, PrivacySettings.PrivacyState.EVERYONE)
        }

        requireView().findViewById<LinearLayout>(R.id.wa).setOnClickListener { _: View? ->
            val option = requireView().findViewById<ImageView>(R.id.a04)
            this.checkOption(option, PrivacySettings.PrivacyState.FRIENDS)
        }

        requireView().findViewById<LinearLayout>(R.id.aeo).setOnClickListener { _: View? ->
            val option = requireView().findViewById<ImageView>(R.id.a09)
            this.checkOption(option, PrivacySettings.PrivacyState.MYSELF)
        }

        // A tap on the outer container closes the dialog without reporting a choice.
        requireView().findViewById<ConstraintLayout>(R.id.ao_)
            .setOnClickListener {
                PrivacySettingDialog@dismiss()
            }
    }

    /**
     * The enclosing activity set by showDialog is preferred, with the attached activity as
     * fallback. If neither exists, an IllegalStateException is thrown. The transaction is wrapped
     * in FragmentAllowStateLossTransaction and shown under mTag.
     */
    override fun show() {
        val activity = getEnclosingActivity() ?: getActivity() ?: throw IllegalStateException(
            "activity is null."
        )
        val trans = activity.supportFragmentManager.beginTransaction()
        show(FragmentAllowStateLossTransaction(trans), mTag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setCallback(callback: PrivacyOptionListener?) {
        this.callback = callback
    }

}
