/*
 * Asks PostRmi about the listener's post on the caller's dispatcher, then switches to the main
 * dispatcher so DeletePostCoroutine can update the screen.
 */
package com.talnero.post.detail

import com.talnero.rmi.PostRmi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteConfirmCoroutine(
    private val scope: CoroutineScope,
    val listener: DeleteConfirmListener
) {
    suspend fun invokeSuspend() :Unit{
        var deleted = false;
        try {
            // Stays false if the call throws, which sends DeletePostCoroutine to its toast branch.
            deleted = PostRmi.isPostAvailable(listener.entity.id)
        }catch (e:Exception){}
        withContext(Dispatchers.Main) {
            DeletePostCoroutine(scope, this@DeleteConfirmCoroutine, deleted).run()
        }
    }
}
