/*
 * Shows the navigation header, switching between a signed-in layout with avatar and name and a
 * signed-out layout with login buttons. The constructor inflates the layout, wires the Groups and
 * Barrier, binds the current user state, and makes one button visible for each login method
 * LoginMethodProvider returns. All buttons share one LoginConfig.Builder and one PveStatsBuilder.
 * A one-shot flag makes the login-options impression report fire once per signed-out spell, and
 * callers invoke updateUserLoginStatus and updateIconAndName when login or profile state changes.
 */
package com.renvelix.main.pc.navigation

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.talnero.component.login.config.LoginConfig
import com.talnero.core.lang.AppContext
import com.talnero.setThrottledClickListener
import com.talnero.user.UserManager
import funu.AvatarHelper
import funu.LoginMethodProvider
import funu.StatsReporter
import funu.ProfileEditManager
import funu.UserNameDefaults
import video.watchit.R
import funu.PveStatsBuilder

class NavigationHeaderView : ConstraintLayout {

    /**
     * Both shorter constructors chain to the three-argument one, so all setup runs in its body
     * whichever one is used.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val view = View.inflate(context, R.layout.oi,this)
        val loginGroup = view.findViewById<Group>(R.id.b0x)
        // Group members are set before bindUserInfo runs, since toggling a Group's visibility only
        // affects the ids it references at that moment.
        loginGroup.referencedIds = intArrayOf(R.id.b0y, R.id.a97)
        val userInfoGroup = view.findViewById<Group>(R.id.a9y)
        userInfoGroup.referencedIds = intArrayOf(R.id.b18, R.id.av2, R.id.a9_, R.id.a2y)
        val barrier = view.findViewById<Barrier>(R.id.en)
        barrier.referencedIds = intArrayOf(R.id.av2, R.id.a9_)
        bindUserInfo()
        // This one builder is handed to all three click handlers, and each handler sets its own
        // login type right before building, so a type left by an earlier click never reaches the
        // next request.
        val loginConfigBuilder = LoginConfig.Builder()
        loginConfigBuilder.setFlag(false)
        loginConfigBuilder.setPortal("personal_new")
        val routeBuilder = PveStatsBuilder.create("/LoginPhone")
        // When getMethods returns null, apply is skipped and no login button is made visible. Each
        // listed method name shows and wires exactly one button.
        LoginMethodProvider.getMethods(context)?.apply {
            if (contains("facebook")) {
                view.findViewById<TextView>(R.id.tf).apply {
                    visibility = View.VISIBLE
                    setThrottledClickListener(
                        FacebookLoginClick(
                            view,
                            routeBuilder,
                            loginConfigBuilder,
                            this@NavigationHeaderView,
                            context
                        )
                    )
                }
            }

            if (contains("google")) {
                view.findViewById<TextView>(R.id.wq).apply {
                    visibility = View.VISIBLE
                    setThrottledClickListener(
                        GoogleLoginClick(
                            view,
                            routeBuilder,
                            loginConfigBuilder,
                            this@NavigationHeaderView,
                            context
                        )
                    )
                }

            }

            if (contains("phone")) {
                view.findViewById<TextView>(R.id.ai1).apply {
                    visibility = View.VISIBLE
                    setThrottledClickListener(
                            PhoneLoginClick(
                                    view,
                                    routeBuilder,
                                    loginConfigBuilder,
                                    this@NavigationHeaderView,
                                    context
                            )
                    )
                }

            }

        }



        // isNeedReportShow is already true here: property initializers run before a secondary
        // constructor body, even though the property is declared below.
        if (isNeedReportShow && !UserManager.getInstance().isLoggedIn()) {
            isNeedReportShow = false
            reportPopupShow()
        }
    }

    private var isNeedReportShow = true

    /**
     * Chooses padding, the visible Group and the avatar and name content from the current login
     * state. It runs at construction and on each updateUserLoginStatus call.
     */
    private fun bindUserInfo() {
        val iLogin = UserManager.getInstance().isLoggedIn()
        if (iLogin) {
            setPadding(
                paddingStart, paddingTop, paddingEnd, context.resources.getDimensionPixelSize(
                    R.dimen.lb
                )
            )
            findViewById<Group>(R.id.a9y).visibility = View.VISIBLE
            findViewById<Group>(R.id.b0x).visibility = View.GONE
            AvatarHelper.loadAvatar(context, findViewById(R.id.b18), ProfileEditManager.getInstance().avatarUrl)
            // A null or empty profile name falls back to UserNameDefaults.
            if (!ProfileEditManager.getInstance().getName().isNullOrEmpty()) {
                findViewById<TextView>(R.id.b1a).text = ProfileEditManager.getInstance().getName()
            } else {
                findViewById<TextView>(R.id.b1a).text = UserNameDefaults.get()
            }
        } else {
            setPadding(
                paddingStart, paddingTop, paddingEnd, context.resources.getDimensionPixelSize(
                    R.dimen.hv
                )
            )
            findViewById<Group>(R.id.b0x).visibility = View.VISIBLE
            findViewById<Group>(R.id.a9y).visibility = View.GONE

            // In the signed-out state, the avatar and name are reset to fixed resources so a
            // previous user's details do not stay on screen.
            findViewById<ImageView>(R.id.b18).setImageResource(R.drawable.a69)
            findViewById<TextView>(R.id.b1a).setText(R.string.yc)
        }
    }

    private fun reportPopupShow() {
        // Joins the non-blank method names with commas, e.g. ["facebook", " ", "google"] gives
        // "facebook,google". A null list gives null, and an all-blank list gives an empty string;
        // in both cases nothing is reported.
        val types = LoginMethodProvider.getMethods(AppContext.get())?.asSequence()
            ?.filter(NotBlankPredicate)
            ?.toList()
            ?.joinToString(separator = ",")
        if (!types.isNullOrEmpty()) {
            val routeBuilder = PveStatsBuilder.create("/LoginPhone")
            routeBuilder.addPath("/Login")
            val refer = routeBuilder.build()
            mutableMapOf<String, String>().apply {
                this["method"] = types
                StatsReporter.report(refer, "personal", this)
            }
        }
    }

    /**
     * A null or empty url falls back to the stored avatar URL, and the name is re-read from
     * ProfileEditManager on every call.
     */
    fun updateIconAndName(url: String? = null) {
        AvatarHelper.loadAvatar(
            context, findViewById(R.id.b18), (if (
                TextUtils.isEmpty(url)
            ) ProfileEditManager.getInstance().avatarUrl
            else {
                url
            }))
        findViewById<TextView>(R.id.b1a).text = ProfileEditManager.getInstance().getName()
    }

    fun updateUserLoginStatus() {
        bindUserInfo()
        // Signing in re-arms the report. While signed out, only the first call after that reports:
        // logout followed by two updates reports once, on the first.
        if (UserManager.getInstance().isLoggedIn()) {
            isNeedReportShow = true
        } else if (isNeedReportShow) {
            isNeedReportShow = false
            reportPopupShow()
        }
    }


}
