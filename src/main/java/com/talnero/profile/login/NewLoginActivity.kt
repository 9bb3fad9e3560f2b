/*
 * Builds the login screen in one of two layouts, chosen by whether the current user has a
 * recognized account type. onCreate picks the layout, fills avatar, name and method buttons from
 * LoginMethodProvider, links the agreement and privacy text, and registers with EventBus and
 * LoginManager; onDestroy undoes those registrations. Each method button gets a throttled click
 * handler carrying this activity and the portal string from getLoginPortal. Login events, the
 * email screen's result and the phone-contract close event all end in finish(). The companion's
 * start() launches the screen and sets the static started flag, which onDestroy clears.
 */
package com.talnero.profile.login

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.StateSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talnero.base.activity.BaseActivity
import com.talnero.component.login.config.LoginConfig
import com.talnero.core.Logger
import com.talnero.createRoundRectDrawable
import com.talnero.entity.user.SZUser
import com.talnero.login.ui.fragment.LoginFlagHolder
import com.talnero.setThrottledClickListener
import com.talnero.topDrawable
import com.talnero.upgrade.UpgradeConfig
import com.talnero.user.UserManager
import com.talnero.widget.RedDotImageView
import com.lenovo.anyshare.activity.SettingsTip
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean

import funu.AgreementUrls
import funu.AvatarHelper
import funu.EventBus
import funu.FeedFragmentView
import funu.LoginListener
import funu.LoginManager
import funu.LoginMethodProvider
import funu.ProfileEditManager
import funu.StatsReporter
import funu.TipPrefs

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.concurrent.TimeUnit

import video.watchit.R

/**
 * Acts as a LoginListener, so LoginManager can call onLogined and onLoginSuccess from any thread,
 * and as a FeedFragmentView, so EventBus can deliver onListenerChange.
 */
class NewLoginActivity : BaseActivity(), LoginListener, FeedFragmentView {
    /**
     * Gates onListenerChange: the close event finishes the screen only while this is true, and it
     * is cleared just before finish().
     */
    internal var isPhoneLogin = false;
    /**
     * Passed to startActivityForResult in handleEmailLogin and matched again in onActivityResult;
     * the two must stay equal or a successful email login will not close this screen.
     */
    private val REQUEST_CODE_FOR_EMAIL_LOGIN = 4128
    /**
     * Set when the instance is constructed; statsPopupClick reports the seconds elapsed between
     * this value and the click.
     */
    internal var startTime = SystemClock.elapsedRealtime()
    /**
     * Computed once, on first read, by LoginConfigProvider; it may be null, and every reader falls
     * back when it is (getLoginPortal uses "personal", the count text uses a formatted sequence
     * number).
     */
    private val config: LoginConfig? by lazy(LoginConfigProvider(this))
    private val TAG = "NewLoginActivity"

    


    /**
     * Order matters here: the layout must be inflated before any findViewById, and lastLoginInfo()
     * decides both which container is shown and which set of click handlers is attached below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.b0);

        // Adds a PreDrawStartTimeListener to the decor view's tree observer, handing it both the
        // activity and the decor view.
        window.decorView.apply {
            viewTreeObserver.addOnPreDrawListener(
                PreDrawStartTimeListener(
                    this@NewLoginActivity,
                    this
                )
            )
        }

        // Resets the stored show time and the random count once at least 7 whole days have passed;
        // toDays truncates, so 6 days 23 hours gives 6 and leaves both values unchanged.
        val newShowTime: Long = TipPrefs.getNewLoginShowTime()
        if (TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - newShowTime) >= 7) {
            TipPrefs.setNewLoginShowTime(System.currentTimeMillis())
            TipPrefs.setLoginRandomCount(0) //恢复登录方式顺延序列
        }

        // Points the barrier at both containers so it can follow whichever one is made visible
        // just below.
        findViewById<Barrier>(R.id.en).referencedIds = intArrayOf(R.id.a6j, R.id.a6k)

        // A non-null Pair means the current user has a phone, google, facebook or email account
        // type; the pair's first value is the user and its second is that type string.
        val lastLoginInfo = lastLoginInfo();
        if (lastLoginInfo != null) {
            findViewById<ConstraintLayout>(R.id.a6j).visibility = View.VISIBLE;
        } else {
            findViewById<ConstraintLayout>(R.id.a6k).visibility = View.VISIBLE;
        }

        // Subscribes to the event handled in onListenerChange; onDestroy unregisters the same key
        // with this same instance.
        EventBus.getInstance().register("phone_login_contract_close", this);

        // Read once and shared by the stats bean and every click handler, so all of them report
        // the same portal. Example: a config portal "/me" gives "me".
        val portal: String = getLoginPortal()

        // Reports the screen as opened; the path is the portal plus "/account/0", and the tag is
        // the last login type, or null when there is no recognized account.
        val clickStatsBean = ClickStatsBean(this);
        clickStatsBean.path = portal + "/account/0"
        clickStatsBean.portal = portal;
        clickStatsBean.addParam("tag", lastLoginInfo?.second);
        StatsReporter.reportClick(clickStatsBean);

        // Raised here and lowered in onDestroy, so the flag stays true for as long as this screen
        // exists.
        LoginFlagHolder.setFlag(true);

        LoginManager.addLoginListener(this);

        // The close handler receives the portal and the last login pair, so it can use the same
        // context as the open report above.
        findViewById<ImageView>(R.id.jd).setThrottledClickListener(
            AccountCloseClick(
                this,
                portal,
                lastLoginInfo
            )
        );
        val intent = intent
        val bundle = intent.extras
        // getBoolean already defaults to false, so the containsKey test only repeats that.
        // onResume runs after onCreate and sets the dot again from hasTipForSettings, so this
        // value is replaced at that point.
        if (bundle != null && bundle.containsKey("is_red_dot") && bundle.getBoolean("is_red_dot")) {
            findViewById<RedDotImageView>(R.id.aqw).setShowDot(true)
        }
        // INVISIBLE, not GONE, keeps the settings view's space in the layout when it is hidden.
        if (bundle != null && bundle.getBoolean("show_settings")) {
            findViewById<RedDotImageView>(R.id.aqw).visibility = View.VISIBLE
        } else {
            findViewById<RedDotImageView>(R.id.aqw).visibility = View.INVISIBLE
        }
        findViewById<RedDotImageView>(R.id.aqw).setThrottledClickListener(
            OpenSettingsClick(
                this
            )
        )

        // First-time layout: a row of random icons, a count line, one large main button, and up to
        // three smaller method buttons.
        if (lastLoginInfo == null) {
            //展示头像顺序
            val iconIds = LoginHelper.pickRandomIcons();

            // A horizontal, non-reversed list of fixed-size ImageViews, one for each picked icon.
            findViewById<RecyclerView>(R.id.a0b).apply {
                layoutManager = LinearLayoutManager(
                    this@NewLoginActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                );

                // Shifts middle items left by the lb dimension so that they overlap their
                // neighbours. Only positions 1 to size-2 move; for example, with 5 icons,
                // positions 1, 2 and 3 shift, while positions 0 and 4 do not.
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        val position = parent.getChildAdapterPosition(view);
                        if (position > 0 && position < iconIds.size - 1) {
                            outRect.offset(
                                -parent.context.getResources()
                                    .getDimensionPixelSize(R.dimen.lb),
                                0
                            );
                        }
                    }
                });

                // An inline adapter with a single view type: each holder wraps a bare ImageView,
                // and binding only swaps its drawable, so there are no listeners to clean up.
                this.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    override fun onCreateViewHolder(
                        parent: ViewGroup,
                        viewType: Int
                    ): RecyclerView.ViewHolder {
                        // Width and height both use the jd dimension, which makes every cell
                        // square.
                        val iv = ImageView(parent.context);
                        iv.layoutParams = RecyclerView.LayoutParams(
                            parent.context.resources.getDimensionPixelSize(R.dimen.jd),
                            parent.context.resources.getDimensionPixelSize(R.dimen.jd)
                        )
                        return object : RecyclerView.ViewHolder(iv) {}
                    }

                    override fun getItemCount(): Int {
                        return iconIds.size;
                    }

                    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                        (holder.itemView as ImageView).setImageDrawable(
                            ContextCompat.getDrawable(
                                holder.itemView.context,
                                iconIds[position]
                            )
                        );
                    }
                }
            }

            // The config's text is used when it is present; otherwise nextSequence() is parsed
            // with a "#,###" pattern and formatted again with the default locale's grouping. For
            // example, 1234567 becomes "1,234,567" in an English locale and "1.234.567" in a
            // German one.
            findViewById<TextView>(R.id.mr).apply {
                val countText: String = config?.getCountText()
                    ?: getString(
                        R.string.yk,
                        NumberFormat.getInstance().format(
                            DecimalFormat("#,###").parse(
                                LoginHelper.nextSequence().toString()
                            )
                        )
                    );
                setText(countText);
            }

            //兜底项
            val loginMethods = LoginMethodProvider.getMethods(this) + "email";

            // Appending "email" means the list always has at least one entry, so mainMethod is
            // never null here. If the provider returns nothing, email becomes the main button; if
            // the provider already lists "email", it appears twice.
            val mainMethod = loginMethods.getOrNull(0);

            if (mainMethod != null) {
                val methodInfo = LoginHelper.getMethodInfo(mainMethod);
                findViewById<LinearLayout>(R.id.a9p).apply {
                    // google and email get a round rect built from 0, the gray #D8D8D8 and the il
                    // stroke size. Every other method gets a round rect whose first argument is
                    // the method's own color (methodInfo.third), with no stroke.
                    background = if (mainMethod == "google" || isEmail(mainMethod)) {
                        val stateListDrawable = LoginCenterPressDrawable(
                            this@NewLoginActivity,
                            portal,
                        );
                        val stroke =
                            resources.getDimensionPixelSize(R.dimen.il)
                        val radius =
                            resources.getDimensionPixelSize(R.dimen.lo)
                        val drawable: Drawable = createRoundRectDrawable(
                            0, Color.parseColor("#D8D8D8"), stroke, radius
                        )
                        stateListDrawable.addState(
                            intArrayOf(android.R.attr.state_pressed),
                            drawable
                        )
                        // The same drawable instance is registered for the pressed state and for
                        // the wildcard state, so both states use the same layer.
                        stateListDrawable.addState(StateSet.WILD_CARD, drawable)
                        stateListDrawable

                    } else {
                        // Non-google, non-email main methods use the soft-press variant, built
                        // with the same activity and portal arguments.
                        val stateListDrawable = LoginCenterSoftPressDrawable(
                            this@NewLoginActivity,
                            portal,
                        );
                        val drawable: Drawable = createRoundRectDrawable(
                            methodInfo.third, 0, 0,
                            resources.getDimensionPixelSize(R.dimen.lo)
                        )
                        stateListDrawable.addState(
                            intArrayOf(android.R.attr.state_pressed),
                            drawable
                        )
                        stateListDrawable.addState(StateSet.WILD_CARD, drawable)
                        stateListDrawable
                    }

                    // The label comes from the activity's view tree, not from inside the
                    // LinearLayout, and takes its string from methodInfo.second.
                    this@NewLoginActivity.findViewById<TextView>(R.id.a9u).apply {
                        text = getString(methodInfo.second);
                        // White text is used only on facebook and phone, the two non-google,
                        // non-email cases handled here; all other methods use black text.
                        setTextColor(
                            when (mainMethod) {
                                "facebook", "phone" -> Color.WHITE
                                else -> Color.BLACK
                            }
                        );
                    }

                    // A throttled click on the whole main row starts the chosen method.
                    this.setThrottledClickListener(
                        LoginMethodNoPhoneClick(
                            mainMethod,
                            this@NewLoginActivity,
                            portal
                        )
                    );
                }

                // methodInfo.first is the icon resource shown next to the main label.
                findViewById<ImageView>(R.id.a9r).apply {
                    setImageDrawable(ContextCompat.getDrawable(this.context, methodInfo.first));
                }
            }

            // Secondary slots take list indices 1 to 3 in this layout, because index 0 is already
            // the main button. For example, ["google","facebook"] plus "email" gives facebook in
            // a9l, email in a9m, and nothing in a9n.
            val method1 = if (loginMethods.size > 1) loginMethods[1] else null;

            if (method1 != null) {
                findViewById<TextView>(R.id.a9l).apply {
                    visibility = View.VISIBLE;
                    // Any method name other than the four known ones gets an empty label and,
                    // below, a null top drawable, but it still gets the click handler.
                    text = when (method1) {
                        "email" -> getString(R.string.a4h)
                        "facebook" -> getString(R.string.q2)
                        "google" -> getString(R.string.ry)
                        "phone" -> getString(R.string.a5k)
                        else -> ""
                    }
                    // topDrawable sets the icon above the text at the mm dimension size; the same
                    // four-way mapping is repeated for every slot in both layouts.
                    topDrawable(
                        when (method1) {
                            "email" -> ContextCompat.getDrawable(
                                this@NewLoginActivity,
                                R.drawable.a2w
                            )
                            "facebook" -> ContextCompat.getDrawable(
                                this@NewLoginActivity,
                                R.drawable.a2o
                            )
                            "google" -> ContextCompat.getDrawable(
                                this@NewLoginActivity,
                                R.drawable.a2p
                            )
                            "phone" -> ContextCompat.getDrawable(
                                this@NewLoginActivity,
                                R.drawable.a2x
                            )
                            else -> null
                        },
                        resources.getDimensionPixelSize(R.dimen.mm)
                    )
                    // In this layout a9l uses LoginOptionClick3; the other layout attaches
                    // LoginMethodClick2 to the same view.
                    setThrottledClickListener(LoginOptionClick3(method1, this@NewLoginActivity, portal))
                }
            }

            // Shown only when the list has a third entry; otherwise a9m keeps its visibility from
            // the layout file.
            val method2 = if (loginMethods.size > 2) loginMethods[2] else null;

            if (method2 != null) {
                findViewById<TextView>(R.id.a9m).apply {
                    visibility = View.VISIBLE;
                    text = when (method2) {
                        "email" -> getString(R.string.a4h)
                        "facebook" -> getString(R.string.q2)
                        "google" -> getString(R.string.ry)
                        "phone" -> getString(R.string.a5k)
                        else -> ""
                    }
                    topDrawable(
                        when (method2) {
                            "email" -> ContextCompat.getDrawable(
                                this@NewLoginActivity,
                                R.drawable.a2w
                            )
                            "facebook" -> ContextCompat.getDrawable(
                                this@NewLoginActivity,
                                R.drawable.a2o
                            )
                            "google" -> ContextCompat.getDrawable(
                                this@NewLoginActivity,
                                R.drawable.a2p
                            )
                            "phone" -> ContextCompat.getDrawable(
                                this@NewLoginActivity,
                                R.drawable.a2x
                            )
                            else -> null
                        },
                        resources.getDimensionPixelSize(R.dimen.mm)
                    )
                    // In this layout a9m uses LoginOptionClick4; in the returning-user layout a9m
                    // uses LoginOptionClick3 and LoginOptionClick4 moves to a9o.
                    setThrottledClickListener(
                        LoginOptionClick4(
                            method2,
                            this@NewLoginActivity,
                            portal
                        )
                    )
                }
            }

            // The fourth list entry only exists when the provider supplies at least three methods,
            // because "email" is always the last entry.
            val method3 = if (loginMethods.size > 3) loginMethods[3] else null;

            if (method3 != null) {
                findViewById<TextView>(R.id.a9n).apply {
                    visibility = View.VISIBLE;
                    text = when (method3) {
                        "email" -> getString(R.string.a4h)
                        "facebook" -> getString(R.string.q2)
                        "google" -> getString(R.string.ry)
                        "phone" -> getString(R.string.a5k)
                        else -> ""
                    }
                    topDrawable(
                        when (method3) {
                            "email" -> ContextCompat.getDrawable(
                                this@NewLoginActivity,
                                R.drawable.a2w
                            )
                            "facebook" -> ContextCompat.getDrawable(
                                this@NewLoginActivity,
                                R.drawable.a2o
                            )
                            "google" -> ContextCompat.getDrawable(
                                this@NewLoginActivity,
                                R.drawable.a2p
                            )
                            "phone" -> ContextCompat.getDrawable(
                                this@NewLoginActivity,
                                R.drawable.a2x
                            )
                            else -> null
                        },
                        resources.getDimensionPixelSize(R.dimen.mm)
                    )
                    // In this layout a9n uses LoginOptionClick; in the returning-user layout a9n
                    // uses LoginOptionClick2.
                    setThrottledClickListener(
                        LoginOptionClick(
                            method3,
                            this@NewLoginActivity,
                            portal
                        )
                    )
                }
            }

        } else {
            // Returning-user layout: it shows the previous account type, avatar and name, a
            // quick-login button, and up to four method buttons.
            val tip = lastLoginInfo.second;
            findViewById<TextView>(R.id.a6i).apply {
                text = this@NewLoginActivity.getString(R.string.z0, tip);
            }

            val user: SZUser = lastLoginInfo.first;

            AvatarHelper.loadAvatar(
                this@NewLoginActivity,
                findViewById(R.id.a6l),
                user.mAvatar
            );
            // A name held by ProfileEditManager takes priority over the user's stored nickname; if
            // both are missing, the name shows as empty rather than "null".
            if (!TextUtils.isEmpty(ProfileEditManager.getInstance().getName())) {
                findViewById<TextView>(R.id.a6m).apply {
                    text = ProfileEditManager.getInstance().getName()
                }
            } else {
                findViewById<TextView>(R.id.a6m).apply {
                    text = user.mNickname ?: ""
                }
            }
            // The quick-login background uses the cp color with no stroke, and registers the same
            // drawable for pressed and default states in the same way as the main button above.
            findViewById<TextView>(R.id.al7).apply {
                val stateListDrawable = QuickLoginButtonDrawable(this@NewLoginActivity);
                val drawable: Drawable = createRoundRectDrawable(
                    ContextCompat.getColor(this@NewLoginActivity, R.color.cp),
                    0,
                    0,
                    resources.getDimensionPixelSize(R.dimen.lo)
                )
                stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), drawable)
                stateListDrawable.addState(StateSet.WILD_CARD, drawable)
                background = stateListDrawable
            }
            // The quick-login handler receives the type string and the whole pair, so the click
            // can reuse the detected user.
            findViewById<TextView>(R.id.al7).let {
                it.setThrottledClickListener(
                    QuickAccountLoginClick(
                        this@NewLoginActivity,
                        tip,
                        portal,
                        lastLoginInfo
                    )
                );
            }


            //兜底项
            val loginMethods = LoginMethodProvider.getMethods(this) + "email";
            // There is no main button in this layout, so the slots start at index 0. Because
            // "email" is always appended, a9l is always shown. Example: ["phone"] gives phone in
            // a9l and email in a9m.
            val method1 = if (loginMethods.size > 0) loginMethods[0] else null;

            if (method1 != null) {
                findViewById<TextView>(R.id.a9l).apply {
                    visibility = View.VISIBLE;
                    text = when (method1) {
                        "email" -> getString(R.string.a4h)
                        "facebook" -> getString(R.string.q2)
                        "google" -> getString(R.string.ry)
                        "phone" -> getString(R.string.a5k)
                        else -> ""
                    }
                    topDrawable(
                        when (method1) {
                            "email" -> ContextCompat.getDrawable(
                                this@NewLoginActivity,
                                R.drawable.a2w
                            )
                            "facebook" -> ContextCompat.getDrawable(
                                this@NewLoginActivity,
                                R.drawable.a2o
                            )
                            "google" -> ContextCompat.getDrawable(
                                this@NewLoginActivity,
                                R.drawable.a2p
                            )
                            "phone" -> ContextCompat.getDrawable(
                                this@NewLoginActivity,
                                R.drawable.a2x
                            )
                            else -> null
                        },
                        resources.getDimensionPixelSize(R.dimen.mm)
                    )
                    // a9l uses LoginMethodClick2 only in this layout.
                    setThrottledClickListener(
                        LoginMethodClick2(
                            method1,
                            this@NewLoginActivity,
                            portal
                        )
                    )
                }
            }

            val method2 = if (loginMethods.size > 1) loginMethods[1] else null;

            if (method2 != null) {
                findViewById<TextView>(R.id.a9m).apply {
                    visibility = View.VISIBLE;
                    text = when (method2) {
                        "email" -> getString(R.string.a4h)
                        "facebook" -> getString(R.string.q2)
                        "google" -> getString(R.string.ry)
                        "phone" -> getString(R.string.a5k)
                        else -> ""
                    }
                    topDrawable(
                        when (method2) {
                            "email" -> ContextCompat.getDrawable(
                                this@NewLoginActivity,
                                R.drawable.a2w
                            )
                            "facebook" -> ContextCompat.getDrawable(
                                this@NewLoginActivity,
                                R.drawable.a2o
                            )
                            "google" -> ContextCompat.getDrawable(
                                this@NewLoginActivity,
                                R.drawable.a2p
                            )
                            "phone" -> ContextCompat.getDrawable(
                                this@NewLoginActivity,
                                R.drawable.a2x
                            )
                            else -> null
                        },
                        resources.getDimensionPixelSize(R.dimen.mm)
                    )
                    // The handlers for index 1 here are the same class as the one used for index 1
                    // in the first layout.
                    setThrottledClickListener(
                        LoginOptionClick3(
                            method2,
                            this@NewLoginActivity,
                            portal
                        )
                    )
                }
            }

            val method3 = if (loginMethods.size > 2) loginMethods[2] else null;

            if (method3 != null) {
                findViewById<TextView>(R.id.a9n).apply {
                    visibility = View.VISIBLE;
                    text = when (method3) {
                        "email" -> getString(R.string.a4h)
                        "facebook" -> getString(R.string.q2)
                        "google" -> getString(R.string.ry)
                        "phone" -> getString(R.string.a5k)
                        else -> ""
                    }
                    topDrawable(
                        when (method3) {
                            "email" -> ContextCompat.getDrawable(
                                this@NewLoginActivity,
                                R.drawable.a2w
                            )
                            "facebook" -> ContextCompat.getDrawable(
                                this@NewLoginActivity,
                                R.drawable.a2o
                            )
                            "google" -> ContextCompat.getDrawable(
                                this@NewLoginActivity,
                                R.drawable.a2p
                            )
                            "phone" -> ContextCompat.getDrawable(
                                this@NewLoginActivity,
                                R.drawable.a2x
                            )
                            else -> null
                        },
                        resources.getDimensionPixelSize(R.dimen.mm)
                    )
                    // a9n uses LoginOptionClick2 here, so the same view gets a different handler
                    // class depending on the layout.
                    setThrottledClickListener(
                        LoginOptionClick2(
                            method3,
                            this@NewLoginActivity,
                            portal
                        )
                    )
                }
            }

            // a9o is filled only in this layout; it needs four entries, which means the provider
            // returned at least three methods.
            val method4 = if (loginMethods.size > 3) loginMethods[3] else null;

            if (method4 != null) {
                findViewById<TextView>(R.id.a9o).apply {
                    visibility = View.VISIBLE;
                    text = when (method4) {
                        "email" -> getString(R.string.a4h)
                        "facebook" -> getString(R.string.q2)
                        "google" -> getString(R.string.ry)
                        "phone" -> getString(R.string.a5k)
                        else -> ""
                    }
                    topDrawable(
                        when (method4) {
                            "email" -> ContextCompat.getDrawable(
                                this@NewLoginActivity,
                                R.drawable.a2w
                            )
                            "facebook" -> ContextCompat.getDrawable(
                                this@NewLoginActivity,
                                R.drawable.a2o
                            )
                            "google" -> ContextCompat.getDrawable(
                                this@NewLoginActivity,
                                R.drawable.a2p
                            )
                            "phone" -> ContextCompat.getDrawable(
                                this@NewLoginActivity,
                                R.drawable.a2x
                            )
                            else -> null
                        },
                        resources.getDimensionPixelSize(R.dimen.mm)
                    )
                    setThrottledClickListener(
                        LoginOptionClick4(
                            method4,
                            this@NewLoginActivity,
                            portal
                        )
                    )
                }
            }
        }

        // Both link phrases are formatted into the a6p template, and they are then located in the
        // result so that spans can cover them.
        val userAgreement = getString(R.string.aq)
        val policy = getString(R.string.r3)
        val terms = getString(R.string.a6p, userAgreement, policy)

        findViewById<TextView>(R.id.aki).apply {
            // Without LinkMovementMethod, the URLSpans below would be drawn but would not receive
            // clicks.
            movementMethod = LinkMovementMethod.getInstance()
            val s = SpannableString(terms)
            run {
                // This is a case-sensitive search for the first match only. If a translation
                // changes the phrase inside the template, start is -1 and the text stays plain,
                // with no link.
                val start = terms.indexOf(userAgreement, 0, false)
                if (start >= 0) {
                    // onClick is overridden so the URL is parsed as an intent URI limited to this
                    // app's package and opened in a new task, instead of using URLSpan's default
                    // action.
                    s.setSpan(object : URLSpan(AgreementUrls.userAgreementUrl()) {
                        override fun onClick(v: View) {
                            try {
                                val intent = Intent.parseUri(url, 0)
                                intent.setPackage(packageName)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            } catch (e: Exception) {
                                Logger.d(TAG, "Exception: $e")
                            }
                        }

                        // After the default drawing, the link is forced to be underlined and gray
                        // #999999, which overrides the theme's link color.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = true
                            ds.color = Color.parseColor("#999999")
                        }
                    }, start, start + userAgreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            // The privacy link follows the same steps as the agreement link, using its own URL and
            // phrase.
            run {
                val start = terms.indexOf(policy, 0, false)
                if (start >= 0) {
                    s.setSpan(object : URLSpan(AgreementUrls.privacyUrl()) {
                        override fun onClick(v: View) {
                            try {
                                val intent = Intent.parseUri(url, 0)
                                intent.setPackage(packageName)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            } catch (e: Exception) {
                                Logger.d(TAG, "Exception: $e")
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = true
                            ds.color = Color.parseColor("#999999")
                        }
                    }, start, start + policy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            // The text is assigned only after both spans are set; spans added to the
            // SpannableString after this line would not be shown.
            text = s
        }

    }

    /**
     * Strips one leading "/" from the config's portal; with no config or no portal, it returns
     * "personal". Example: "/feed" gives "feed", and "feed" stays "feed".
     */
    private fun getLoginPortal(): String {
        return config?.portal?.removePrefix("/") ?: "personal"
    }

    /**
     * The config argument is not read; the result is delivered to onActivityResult under
     * REQUEST_CODE_FOR_EMAIL_LOGIN, and the click is then reported as "email".
     */
    fun handleEmailLogin(config: LoginConfig?) {
        val intent = Intent()
        intent.setClass(this, EmailLoginActivity::class.java);
        startActivityForResult(intent, REQUEST_CODE_FOR_EMAIL_LOGIN);
        statsPopupClick("email")
    }

    /**
     * True when either an upgrade tip or a settings tip is pending; onResume uses it to drive the
     * settings red dot.
     */
    private fun hasTipForSettings(): Boolean {
        return (UpgradeConfig.hasUpgradeTip()) || SettingsTip.hasTip();
    }

    /**
     * A null user gives false, because the safe call yields null and null is not equal to "email".
     */
    private fun isEmail(user: SZUser?): Boolean {
        return user?.mUserType == "email";
    }

    private fun isEmail(method: String): Boolean {
        return method == "email";
    }

    /**
     * Checks the account types in a fixed priority: phone, then google, then facebook, then email.
     * A user who has both a phone and a google account reports "phone". With no current user, or
     * none of the four types, it returns null, and onCreate then shows the first-time layout.
     */
    private fun lastLoginInfo(): Pair<SZUser, String>? {
        val user = UserManager.getInstance().getCurrentUser()

        if (user != null) {
            val userType = when {
                user.mPhoneUser != null -> "phone"
                user.mGoogleUser != null -> "google"
                user.mFacebookUser != null -> "facebook"
                isEmail(user) -> "email"
                else -> null
            }

            if (userType != null) {
                return Pair(user, userType);
            }
        }

        return null;

    }

    /**
     * Known method names map to event names such as "/GoogleLogin"; null and unknown names map to
     * "unknown".
     */
    fun statsPopupClick(method: String?) {
        val name = when (method) {
            "email" -> "/EmailLogin"
            "phone" -> "/PhoneLogin"
            "facebook" -> "/FacebookLogin"
            "google" -> "/GoogleLogin"
            else -> "unknown"
        }
        val map = mutableMapOf<String, String>()

        map["portal"] = getLoginPortal()

        map["mode"] = "login"
        // elapsedRealtime is monotonic, so changes to the wall clock do not affect the duration.
        val endTime = SystemClock.elapsedRealtime()
        val durationMillis = endTime - startTime
        // Whole seconds, truncated: startTime 10000 ms and a click at 13750 ms give 3750 ms, which
        // is reported as "3".
        val durationSec = TimeUnit.MILLISECONDS.toSeconds(durationMillis)
        map["duration"] = durationSec.toString()
        // The event path is the same fixed string for every method; only the name and the map
        // values change from call to call.
        StatsReporter.reportEvent("/LoginPhone/FacebookLogin", null, name, map)
    }

    /**
     * Undoes what onCreate set up, using the same EventBus key and the same listener instance.
     */
    override fun onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister("phone_login_contract_close", this);
        LoginFlagHolder.setFlag(false);
        LoginManager.removeLoginListener(this);

        // Clears the flag that the companion's start() sets, so started reflects whether a screen
        // launched through start() is still alive.
        started = false
    }

    /**
     * Finishes the screen only for the phone-contract close event, and only while isPhoneLogin is
     * set; all other actions are ignored.
     */
    override fun onListenerChange(action: String?, obj: Any?) {
        if (isPhoneLogin && "phone_login_contract_close" == action) {
            this.isPhoneLogin = false;
            finish();
        }
    }

    override fun isStatusBarTintEnable(): Boolean {
        return false
    }

    override fun isUseWhiteTheme(): Boolean {
        return true
    }

    override fun getFeatureId(): String {
        return "NewLogin"
    }

    

    /**
     * finish() is called directly on the main thread; from any other thread, it goes through
     * runOnUiThread with a FinishLoginRunnable.
     */
    override fun onLogined(config: LoginConfig?) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            runOnUiThread(FinishLoginRunnable(this));
        } else {
            finish();
        }
    }

    override fun onLoginSuccess(config: LoginConfig?) {
        // Calls ProfileEditManager's addListener with null before closing the screen; after that,
        // it uses the same thread check as onLogined.
        ProfileEditManager.getInstance().addListener(null);
        if (Looper.getMainLooper() != Looper.myLooper()) {
            runOnUiThread(FinishLoginRunnable(this));
        } else {
            finish();
        }
    }

    /**
     * Failure and cancel leave the screen open, so the user can pick another method.
     */
    override fun onLoginFailed(config: LoginConfig?) {

    }

    override fun onLoginCancel(config: LoginConfig?) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Closes the screen only for the email request code with RESULT_OK; a cancelled email
        // screen returns here.
        if (requestCode == REQUEST_CODE_FOR_EMAIL_LOGIN && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    override fun onResume() {
        super.onResume();
        // Runs every time the screen returns to the foreground, so the settings dot follows
        // whatever the tip state is at that moment.
        if (hasTipForSettings()) {
            findViewById<RedDotImageView>(R.id.aqw).setShowDot(true)
        } else {
            findViewById<RedDotImageView>(R.id.aqw).setShowDot(false)
        }
    }


    companion object {
        @JvmStatic
        var started = false
            private set
        /**
         * Launches the screen from any Context, and copies the caller's extras only when the
         * bundle is non-null and not empty.
         */
        fun start(context: Context, extras: Bundle?) {
            val intent = Intent(context, NewLoginActivity::class.java)
            if (extras != null && !extras.isEmpty) {
                // When "dest" holds an Intent, its extras are merged into the caller's own bundle,
                // in place, with putAll, so they reach this activity as top-level keys. A
                // same-named key from dest replaces the caller's value.
                if (extras.containsKey("dest")) {
                    val dest = extras["dest"] as? Intent
                    if (dest != null) {
                        extras.putAll(dest.extras)
                    }
                }
                intent.putExtras(extras)
            }
            // Application and Service contexts have no task of their own, so Android requires
            // FLAG_ACTIVITY_NEW_TASK before they can start an activity.
            if (context is Application || context is Service) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            // Set right after startActivity returns, which is before the activity's onCreate has
            // run.
            started = true
        }
    }

}
