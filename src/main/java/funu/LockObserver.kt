/*
 * Switches the landscape controls when the lock state changes. Locking sets the locked icon, hides
 * the root layout and player container, and shows the lock bar and progress bar. Unlocking
 * restores the other icon and reverses each of those visibilities.
 */
package funu

import android.view.View
import androidx.lifecycle.Observer
import video.watchit.R

internal class LockObserver<T>(val controller: LandscapeDetailHolder) : Observer<Boolean> {
    override fun onChanged(isLocked: Boolean) {
        if (isLocked) {
            controller.lockButton.setImageResource(R.drawable.ad4)
            controller.landRootLayout.visibility = View.GONE
            controller.playerContainer.visibility = View.GONE
            controller.lockBarLayout.visibility = View.VISIBLE
            controller.progressBar.visibility = View.VISIBLE
        } else {
            controller.lockButton.setImageResource(R.drawable.ad3)
            controller.landRootLayout.visibility = View.VISIBLE
            controller.playerContainer.visibility = View.VISIBLE
            controller.lockBarLayout.visibility = View.GONE
            controller.progressBar.visibility = View.GONE
        }

    }

}
