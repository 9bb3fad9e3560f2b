/*
 * Hosts FansListFragment inside a RelationActivity. start() packs portal, referrer, author name
 * and author id into the intent, onCreate sets the title from the name, and getContentFragment
 * copies the author id into the fragment's argument bundle.
 */
package com.talnero.follow.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.talnero.relation.RelationActivity
import video.watchit.R

class FansListActivity : RelationActivity() {
    override fun getFeatureId(): String {
        return "FansList"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCustomTitle()
    }

    private fun setCustomTitle() {
        val authorName = intent.getStringExtra("author_name")
        // A null, empty or whitespace-only name falls back to a fixed title; otherwise the name
        // fills in the format string.
        val title = if (authorName.isNullOrBlank()) {
            this.getString(R.string.afv)
        } else {
            String.format(this.getString(R.string.ael), authorName)
        }
        this.setTitleText(title)
    }

    override fun getContentFragment(contentArgs: Bundle): Fragment {
        val fragment: Fragment = FansListFragment()
        // The fragment reads this key in its onCreate, so a missing extra leaves its author id
        // null.
        contentArgs.putString("author_id", intent.getStringExtra("author_id"))
        fragment.arguments = contentArgs
        return fragment
    }

    companion object {
        @JvmStatic
        fun start(
            act: Activity,
            portal: String?,
            referrer: String?,
            authorName: String?,
            authorId: String?
        ) {
            val intent = Intent(act, FansListActivity::class.java)
            intent.putExtra("portal", portal)
            intent.putExtra("referrer", referrer)
            intent.putExtra("author_name", authorName)
            intent.putExtra("author_id", authorId)
            act.startActivity(intent)
        }
    }
}
