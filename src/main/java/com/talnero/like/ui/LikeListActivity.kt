/*
 * Opens a screen listing the accounts that liked an item. start packs the portal, item id and like
 * count into the launch intent. onCreate builds the title from the count, and getContentFragment
 * hands the item id on to a LikeListFragment.
 */
package com.talnero.like.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.talnero.relation.RelationActivity
import video.watchit.R

class LikeListActivity : RelationActivity() {

    companion object {

        @JvmStatic
        fun start(
            context: Activity,
            portal: String?,
            itemId: String?,
            likeCount: Int
        ) {
            launch(context, portal, itemId, likeCount)
        }

        private fun launch(
            act: Activity,
            portal: String?,
            itemId: String?,
            likeCount: Int
        ) {
            // These extra keys must match the ones read back in setCustomTitle and
            // getContentFragment.
            val intent = Intent(act, LikeListActivity::class.java)
            intent.putExtra("portal", portal)
            intent.putExtra("item_id", itemId)
            intent.putExtra("like_cnt", likeCount)
            act.startActivity(intent)
        }
    }

    override fun getFeatureId() = "LikeList"

    private fun setCustomTitle() {
        var title: String
        // A missing extra reads as 0, which gives the bare R.string.je title. A count of 1 gives
        // "1 " plus that same string, and any other value, such as 5, gives "5 " plus
        // R.string.acq.
        val likeCnt = intent.getIntExtra("like_cnt", 0)
        when (likeCnt) {
            0 -> title = getString(R.string.je)
            1 -> title = "1 ${getString(R.string.je)}"
            else -> title = "${likeCnt} ${getString(R.string.acq)}"
        }

        setTitleText(title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCustomTitle()
    }

    override fun getContentFragment(arguments: Bundle): Fragment {
        val frag = LikeListFragment()
        // The item id is added to the bundle the caller supplied, so any entries already in it
        // also reach the fragment.
        arguments.putString("item_id", intent.getStringExtra("item_id"))
        frag.arguments = arguments
        return frag
    }
}
