/*
 * Handles OK on the delete confirmation: shows the fragment's progress bar, then runs
 * DeleteConfirmCoroutine in the fragment's lifecycle scope on the IO dispatcher.
 */
package com.talnero.post.detail

import androidx.lifecycle.lifecycleScope
import com.talnero.post.bean.PostEntity
import com.talnero.widget.dialog.base.DialogOkListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteConfirmListener(val fragment: PostDetailFragment, val entity: PostEntity) :
    DialogOkListener {
    override fun onOK() {
        fragment.setDeleteProgressBar(true)
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            DeleteConfirmCoroutine(this, this@DeleteConfirmListener).invokeSuspend()
        }
    }
}
