package com.talnero.minivideo.widget;

import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet that a drag can't hide: a hidden sheet goes back to collapsed, and a drag well
 * below the collapsed height closes the dialog (BottomSheetSlideCallback).
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
    BottomSheetBehavior<FrameLayout> mBehavior;

    @Override
    public void onStart() {
        super.onStart();
        if (mBehavior == null && getDialog() instanceof BottomSheetDialog) {
            mBehavior = ((BottomSheetDialog) getDialog()).getBehavior();
            mBehavior.addBottomSheetCallback(new BottomSheetSlideCallback(this));
        }
    }
}
