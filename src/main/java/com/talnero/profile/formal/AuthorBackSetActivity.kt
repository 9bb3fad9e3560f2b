/*
 * Screen that lets an author pick a profile background from a list passed in the launching intent.
 * onCreate reads the list, remembers the selected entry's url, sets up a vertical RecyclerView
 * with spacing, and hands the list to BackgroundAdapter. Each BackgroundViewHolder marks the
 * selected item and loads its image with Glide, routing image clicks through the
 * BackgroundSelectListener the adapter was built with. start builds the launching intent.
 */
package com.talnero.profile.formal

import android.app.Application
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.lenovo.anyshare.widget.divider.CommonDividerItemDecoration
import com.talnero.base.activity.BaseActivity
import com.talnero.base.adapter.BaseRecyclerViewAdapter
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.createGradientDrawable
import com.talnero.getDimenPixelSize
import com.talnero.profile.formal.model.BackgroundModel
import com.talnero.setThrottledClickListener
import video.watchit.R

class AuthorBackSetActivity : BaseActivity() {

    /**
     * Url of the item marked selected when the screen opened, set in onCreate.
     */
    var currentSelectBg: String? = null

    lateinit var adapter: BackgroundAdapter

    override fun getFeatureId(): String {
        return "AuthorBackSet"
    }

    override fun isUseWhiteTheme(): Boolean {
        return true
    }

    override fun isStatusBarTintEnable(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ap)

        // Without the list there is nothing to show, so the screen closes at once; the return
        // stops setup on a finishing activity.
        if (!intent.hasExtra("background_url_list")) {
            finish()
            return
        }

        val data = intent.getParcelableArrayListExtra<BackgroundModel>("background_url_list")

        if (data.isNullOrEmpty()) {
            finish()
            return
        }

        // At least one item must be selected, because first throws NoSuchElementException if none
        // is.
        currentSelectBg = data.first { it.isSelected }.url

        findViewById<RecyclerView>(R.id.ang).addItemDecoration(
            CommonDividerItemDecoration.Builder().setSpacing(
                getDimenPixelSize(R.dimen.hd)
            ).setHeaderSpacing(getDimenPixelSize(R.dimen.hd)).setFooterSpacing(getDimenPixelSize(R.dimen.hd))
                .setShowHeaderDivider(false).setShowFooterDivider(false).setVertical(true).build()
        )

        findViewById<ImageView>(R.id.jd).setThrottledClickListener(FinishActivityClick(this))

        // The adapter and every holder share this one handler, which receives the clicked model
        // and its position.
        adapter = BackgroundAdapter(Glide.with(this), BackgroundSelectHandler(this))
        val view = findViewById<RecyclerView>(R.id.ang)
        view.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        view.adapter = adapter

        adapter.updateDataAndNotify(data as MutableList<BackgroundModel>?, true)
    }

    class BackgroundAdapter(requestManager: RequestManager, private val listener: BackgroundSelectListener) :
        BaseRecyclerViewAdapter<BackgroundModel, BackgroundViewHolder>(requestManager) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackgroundViewHolder {
            return BackgroundViewHolder(parent, listener)
        }

        override fun onBindViewHolder(holder: BackgroundViewHolder, position: Int) {
            holder.onBindViewHolder(getItem(position), position)
        }
    }


    class BackgroundViewHolder(
        parent: ViewGroup,
        val listener: BackgroundSelectListener
    ) :
        BaseRecyclerViewHolder<BackgroundModel>(parent, R.layout.m4) {

        private val imageView by lazy { itemView.findViewById<ImageView>(R.id.ez) }
        private val selectView by lazy { itemView.findViewById<TextView>(R.id.ang) }

        /**
         * Runs on every bind, so the click listener, marker and image are reset whenever a
         * recycled holder takes a new item.
         */
        override fun onBindViewHolder(item: BackgroundModel, position: Int) {
            super.onBindViewHolder(item, position)

            imageView.setThrottledClickListener(BackgroundItemClick(this, item, position))
            // Only the selected item shows the marker; the others set it to GONE so recycled views
            // do not keep it.
            if (item.isSelected) {
                selectView.visibility = View.VISIBLE
                selectView.background =
                    createGradientDrawable(
                        Color.parseColor("#80000000"),
                        radius = getDimenPixelSize(R.dimen.gu)
                    )
            } else {
                selectView.visibility = View.GONE
            }

            // the built-in background is shown from a bundled drawable
            if (item.url == "internal://0") {
                requestManager.also {
                    it.load(R.drawable.z4).placeholder(R.color.fg)
                        .into(imageView)
                }
            } else {
                requestManager.also {
                    it.load(item.url).placeholder(R.color.fg).into(imageView)
                }
            }
        }
    }

    interface BackgroundSelectListener {
        fun onBackgroundClick(model: BackgroundModel, position: Int)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, extras: Bundle?) {
            val intent = Intent(context, AuthorBackSetActivity::class.java)
            // Null or empty extras are not copied, and the activity then finishes in onCreate for
            // lack of the list.
            if (extras != null && !extras.isEmpty) {
                intent.putExtras(extras)
            }
            // Application and Service contexts have no activity task, so Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from them.
            if (context is Application || context is Service) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
