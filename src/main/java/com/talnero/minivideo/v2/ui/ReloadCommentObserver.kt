/*
 * On a true reload signal, asks the view model to reload comments; with two or fewer basic rows
 * the list counts as empty, and the footer is first set to loading.
 */
package com.talnero.minivideo.v2.ui

import androidx.lifecycle.Observer

class ReloadCommentObserver(val fragment: VideoInfoFragment) : Observer<Boolean?> {
    override fun onChanged(reload: Boolean?) {
        if (reload == true) {
            val isEmpty = fragment.getAdapter().basicItemCount <= 2
            if (isEmpty) {
                fragment.getAdapter().setFooterLoadingState()
            }
            fragment.getMViewModel().reloadCommentRelate(true, isEmpty)
        }
    }
}
