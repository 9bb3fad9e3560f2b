package com.talnero.follow

import com.talnero.entity.item.Tag
import com.talnero.rmi.TagRmi
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * @description coroutine to check if there have tags
 */
internal class CheckHasTagsCoroutine(
    private val scope: CoroutineScope,
    private val viewModel: FollowViewModel,
    private val tagId: String,
    private val tagType: String?
) : (CoroutineScope, Continuation<in Unit>) -> Any? {
    /**
     * The coroutine's body, as FollowViewModel launches it: the check runs on the launch's
     * dispatcher and the coroutine ends with it.
     */
    override fun invoke(coroutineScope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        run()
        return Unit
    }

    /**
     * Runs synchronously on the caller's thread; the scope passed in is not used here.
     */
    fun run() {
        checkHasTags(tagId, tagType)
    }

    private fun checkHasTags(tagId: String, tagType: String?) {
        val tags = mutableListOf<Tag>()
        try {
            TagRmi.loadTags(tags, tagId, "", tagType, 0)
        } catch (e: Exception) {
        }
        // Any failure in fillTags leaves the list empty, so an error is posted as false rather
        // than propagated.
        val hasTags = tags.isNotEmpty()
        // postValue is used so this can run off the main thread.
        viewModel.hasTagsLD.postValue(hasTags)
    }
}
