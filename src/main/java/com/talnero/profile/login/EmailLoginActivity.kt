/*
 * Runs the email and password login screen. Input changes in the two fields go to one shared
 * watcher, and the continue button starts loginAction. loginAction shows a progress dialog and
 * submits an EmailLoginRequest to TaskExecutor, with success and failure callbacks bound to this
 * activity. The loading field keeps that dialog across calls, so a repeated attempt replaces it
 * and onDestroy can dismiss one still showing. A link-styled text opens the registration guide
 * dialog and reports a click stat.
 */
package com.talnero.profile.login

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.StateSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import com.talnero.base.activity.BaseActivity
import com.talnero.component.login.config.LoginConfig
import com.talnero.core.utils.ui.ViewStateUtils
import com.talnero.createGradientDrawable
import com.talnero.setThrottledClickListener
import com.talnero.widget.dialog.base.BaseActionDialogFragment
import com.talnero.widget.dialog.custom.CommonProgressCustomDialogFragment
import funu.StatsReporter
import funu.TaskExecutor
import kotlin.jvm.internal.Ref
import video.watchit.R

class EmailLoginActivity : BaseActivity() {

    /**
     * Null until the first login attempt; written only by loginAction and read again in onDestroy.
     */
    var loading: BaseActionDialogFragment? = null

    override fun getFeatureId() = "NewEmailLogin"
    override fun isUseWhiteTheme() = true

    /**
     * The steps run in this order: hide the keyboard, dismiss any progress dialog still showing so
     * two never stack, show a new one, then submit the request.
     */
    fun loginAction() {
        hideSoftKeyboard()
        loading?.apply {
            if (isShowing) {
                dismissAllowingStateLoss()
            }
        }
        loading = CommonProgressCustomDialogFragment.showProgressDialog(this, "email_login_loading", getString(R.string.login_loading_tip))
        handleLoginAction(EmailLoginSuccess(this), EmailLoginFailure(this))
    }

    private fun handleLoginAction(
        successAction: Function1<LoginConfig?, Unit>?,
        failureAction: Function1<LoginConfig?, Unit>?
    ) {
        // The request reads both fields itself when it executes, so the values used are those
        // present at execution time, not at the moment of this call.
        TaskExecutor.submit(EmailLoginRequest(this, successAction, failureAction))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email_login)

        val closeBtn = findViewById<Button>(R.id.close)
        closeBtn.setThrottledClickListener(EmailBackClick(this))

        val continueBtn = findViewById<TextView>(R.id.mb)
        val continueBtnEnabledDrawable = createGradientDrawable(ContextCompat.getColor(this, R.color.continue_btn_normal), radius = resources.getDimensionPixelSize(R.dimen.continue_btn_radius))
        val continueBtnDisabledDrawable = createGradientDrawable(Color.parseColor("#34757575"), radius = resources.getDimensionPixelSize(R.dimen.continue_btn_radius))
        val continueBtnBackgroundDrawable = ContinueButtonStateDrawable(this)
        // StateListDrawable uses the first entry whose states match. Enabled plus pressed must
        // therefore come before the wildcard, or the wildcard would catch every state. An enabled,
        // unpressed button finds no exact entry and falls through to the wildcard, which uses the
        // same enabled drawable.
        continueBtnBackgroundDrawable.addState(intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed), continueBtnEnabledDrawable)
        continueBtnBackgroundDrawable.addState(intArrayOf(-android.R.attr.state_enabled), continueBtnDisabledDrawable)
        continueBtnBackgroundDrawable.addState(StateSet.WILD_CARD, continueBtnEnabledDrawable)
        continueBtn.background = continueBtnBackgroundDrawable
        // The button starts disabled, so the disabled drawable shows from the first frame.
        continueBtn.isEnabled = false


        val emailHow = findViewById<TextView>(R.id.email_how)
        val emailHowUrl = getString(R.string.online_email_login_how)
        // Without LinkMovementMethod the TextView never passes taps to the URLSpan's onClick.
        emailHow.movementMethod = LinkMovementMethod.getInstance()
        val emailHowSpannable = SpannableString(emailHowUrl)
        // The span covers the whole string. onClick is overridden without calling super, so a tap
        // opens the guide dialog instead of the URL.
        emailHowSpannable.setSpan(
            object : URLSpan(emailHowUrl) {
                override fun onClick(v: View) {
                    // Repeated fast taps are dropped, so only one guide dialog is created.
                    if (ViewStateUtils.isFastClick(v)) return
                    EmailRegisterGuideDialog().apply {
                        setEnclosingActivity(this@EmailLoginActivity)
                        setPveCur("/LoginEmail/guide")
                        show()
                    }

                    val clickStatsBean = ClickStatsBean(this@EmailLoginActivity).apply {
                        pveCur = "/LoginEmail/guide/x"
                    }
                    StatsReporter.reportClick(clickStatsBean)
                }

                // The default link styling is applied first, then underline and colour are forced
                // over it.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                    ds.color = Color.parseColor("#FF4900")
                }
            },
            0,
            emailHowSpannable.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE,
        )
        emailHow.text = emailHowSpannable

        val loginTextWatcher = LoginInputWatcher(this)
        // A mutable holder that PasswordVisibilityToggle can change across clicks. It starts
        // false, and the icon is set to match just below.
        val showPassword = Ref.BooleanRef()
        showPassword.element = false
        val emailEditText = findViewById<EditText>(R.id.q1)
        emailEditText.addTextChangedListener(loginTextWatcher)
        // Both fields share the one watcher instance, so either field changing triggers the same
        // logic.
        findViewById<EditText>(R.id.ahp).addTextChangedListener(loginTextWatcher)
        findViewById<EditText>(R.id.ahp).setOnEditorActionListener(
            PasswordEditorActionListener(this)
        )

        val passwordShowIcon: ImageView = findViewById(R.id.ahr)
        val passwordShowDrawableId = R.drawable.a0n
        passwordShowIcon.setImageResource(passwordShowDrawableId)
        passwordShowIcon.setThrottledClickListener(PasswordVisibilityToggle(this, showPassword))

        continueBtn.setThrottledClickListener(LoginButtonClick(this))

        findViewById<ImageView>(R.id.q0).setThrottledClickListener(
            ClearEmailClick(
                this
            )
        )
    }

    /**
     * State may already be saved during destroy, so the dialog is dismissed with state loss
     * allowed; a plain dismiss could throw.
     */
    override fun onDestroy() {
        super.onDestroy()
        loading?.takeIf { it.isShowing }?.dismissAllowingStateLoss()
    }

    /**
     * The keyboard is hidden before finishing, so it does not stay up over the previous screen.
     */
    override fun finish() {
        hideSoftKeyboard()
        super.finish()
    }

    /**
     * The as? cast yields null when no InputMethodManager is returned, and then nothing happens.
     * Otherwise the keyboard is hidden using the content view's window token, and only while the
     * manager reports it is active.
     */
    private fun hideSoftKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.apply {
            if (isActive) {
                val decorView: View = findViewById(android.R.id.content)
                hideSoftInputFromWindow(
                    decorView.windowToken,
                    0
                )
            }
        }
    }
}
