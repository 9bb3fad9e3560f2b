package com.renvelix.main.pc.navigation.holder

import androidx.fragment.app.FragmentActivity
import com.renvelix.main.pc.navigation.NavigationClickHandler
import com.talnero.core.Logger

/**
 * What a creator center shortcut of the Me page opens: the section, numbered as the page's click
 * handler numbers its creator center events, and what the section is opened from.
 */
object ActionData {
    /** Opened from an item of the Me page's list. */
    const val NAVI_ITEM_ACTION = "navi_item"

    const val NAVI_CREATOR_VISITOR_ANALYSIS = 117
    const val NAVI_CREATOR_VIDEO_LIST = 118
    const val NAVI_CREATOR_COMMENT_LIST = 119
    const val NAVI_CREATOR_APPEAL_LIST = 120
}

/**
 * Opens the creator center's [section] (one of ActionData's NAVI_CREATOR_ numbers) as the Me
 * page's click handler does for that event; [title] and [action] name the entry it was opened
 * from.
 */
fun FragmentActivity.jumpToCreatorCenter(title: String?, action: String, section: Int) {
    Logger.d("CreatorCenter", "open section $section from $action ($title)")
    NavigationClickHandler.handleActionClick(this, -1, title, section, null)
}
