package funu

import android.animation.Animator
import android.view.View
import com.talnero.siplayer.utils.AnimUtils

internal class TipLayoutHideListener(
    private val tipHelper: LandscapeDetailHolder
) : AnimUtils.AnimListener {

    override fun onAnimationEnd(animation: Animator?) {

        // Both tip layouts are hidden together after the hide animation ends, whichever side was
        // showing.
        tipHelper.mLeftTipLayout.visibility =
            View.GONE

        tipHelper.mRightTipLayout.visibility =
            View.GONE
    }
}
