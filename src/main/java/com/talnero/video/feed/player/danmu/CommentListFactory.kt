/*
 * Creates the empty LiveData that DanmuViewModel lazily builds to hold loaded replies.
 */
package com.talnero.video.feed.player.danmu

import androidx.lifecycle.MutableLiveData
import funu.ReplyInfo

internal object CommentListFactory : () -> MutableLiveData<ReplyInfo> {
	override fun invoke() = MutableLiveData<ReplyInfo>()
}
