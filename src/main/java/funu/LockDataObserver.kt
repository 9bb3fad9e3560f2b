package funu

import androidx.lifecycle.Observer

/** The full-screen lock: locked, only the lock bar shows; unlocked, the controls come back. */
internal class LockDataObserver(private val holder: LandscapeDetailHolder) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (holder.isActive) {
            holder.applyLock(value == true)
        }
    }
}
