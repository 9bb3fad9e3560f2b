/*
 * Opens the post detail screen. Starter.start stores the post object in ObjectStore and puts only
 * its key into the intent. onCreate copies the intent extras into an argument bundle for a new
 * PostDetailFragment. The fragment is added only on a fresh start, because on recreation the
 * fragment manager restores the earlier one.
 */
package com.talnero.post.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.talnero.base.swipeback.SwipeBackActivity
import com.talnero.core.lang.ObjectStore
import com.talnero.post.bean.PostEntity
import funu.Comment2
import video.watchit.R

/**
 * Hosts [PostDetailFragment] with the arguments passed in by [Starter.start].
 */
class PostDetailActivity : SwipeBackActivity() {

    /**
     * These are filled from intent extras in onCreate, and each is null when the launcher left
     * that extra out.
     */
    private var mPortal: String? = null
    private var mReferrer: String? = null
    private var mPostKey: String? = null
    private var mPostId: String? = null

    override fun handleBackPressed(): Boolean {
        onBackPressed()
        return super.handleBackPressed()
    }

    override fun getFeatureId(): String {
        return "PostsDetail"
    }

    override fun isStatusBarTintEnable(): Boolean {
        return false
    }

    override fun isUseWhiteTheme(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.b3)

        intent.let {
            // The intent key portal_from becomes portal in the fragment's arguments.
            mPortal = it.getStringExtra("portal_from")
            mReferrer = it.getStringExtra("referrer")
            mPostKey = it.getStringExtra("post_key")
            mPostId = it.getStringExtra("post_id")
        }

        val b = Bundle()
        b.putString("portal", mPortal)
        b.putString("referrer", mReferrer)
        b.putString("post_key", mPostKey)
        b.putString("post_id", mPostId)
        // Both display flags default to false when the intent lacks them.
        b.putBoolean("display_comment", intent.getBooleanExtra("display_comment", false))
        b.putBoolean(
            "display_comment_keyboard",
            intent.getBooleanExtra("display_comment_keyboard", false)
        )
        b.putBundle("key_comment_info", intent.getBundleExtra("key_comment_info"))

        val detailFragment = Fragment.instantiate(this, PostDetailFragment::class.java.name, b)
        // Adding the fragment again after recreation would stack a second fragment over the
        // restored one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.w5, detailFragment)
                .commitAllowingStateLoss()
        }
    }

    companion object Starter {
        fun start(context: Context, portal: String?, referrer: String?, post: PostEntity, pvePre: String?, displayComment:Boolean, pullReplyKeyboard: Boolean, commentInfo: Comment2?) {
            val intent = Intent(context, PostDetailActivity::class.java)
            intent.putExtra("portal_from", portal)
            intent.putExtra("referrer", referrer)
            // Only the key returned by ObjectStore travels in the intent, so the receiving side
            // must look the post up by that key.
            intent.putExtra("post_key", ObjectStore.add(post))
            intent.putExtra("post_id", post.id)
            intent.putExtra("pve_pre", pvePre)
            intent.putExtra("display_comment", displayComment)
            intent.putExtra("display_comment_keyboard", pullReplyKeyboard)
            // Without commentInfo no key_comment_info bundle is set, and the activity then passes
            // a null bundle to the fragment.
            if (commentInfo != null) {
                val args = Bundle()
                args.putString("comment_id", commentInfo.id)
                args.putString("parent_comment_id", commentInfo.parentCommentId)
                intent.putExtra("key_comment_info", args)
            }
            context.startActivity(intent)
        }
    }

    override fun shouldStopVideoPlay(): Boolean {
        return false
    }

}
