/*
 * Keeps a bottom sheet from staying hidden and instead dismisses the owning dialog fragment when a
 * drag settles low enough; onSlide stores the latest offset that onStateChanged reads.
 */
package com.talnero.minivideo.widget

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetSlideCallback(private val dialogFragment: BaseBottomSheetDialogFragment)
    : BottomSheetBehavior.BottomSheetCallback() {
    private var slideOffset = 0.0f
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            // Hidden is reset to collapsed, so in this callback the fragment is only dismissed
            // from the settling branch below.
            dialogFragment.mBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        } else if (newState == BottomSheetBehavior.STATE_SETTLING && slideOffset <= -0.4f) {
            dialogFragment.dismiss()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        this.slideOffset = slideOffset
    }
}
