package com.talnero.profile.message.ui

import android.view.View

/**
 * The empty message center's button: the list (and the official messages' entry above it) is
 * empty, so it opens the official messages, which answer the fragment under OFFICIAL_CODE.
 */
internal class ActivityClickListener(private val creator: EmptyViewCreator) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = creator.fragment
        fragment.activity?.let {
            OfficialMessageActivity.start(fragment, it, null, MessageCenterFragment.OFFICIAL_CODE)
        }
    }
}
