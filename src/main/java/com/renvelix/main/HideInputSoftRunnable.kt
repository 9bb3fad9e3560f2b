/*
 * When run, hides the soft keyboard for the fragment's activity by clearing focus from the content
 * view and hiding input for that view's window.
 */
package com.renvelix.main

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

internal class HideInputSoftRunnable(val fragment: HomeTabsFragment) : Runnable {

    override fun run() {
        // requireActivity throws if the fragment is no longer attached when this runs.
        val inputMethodManager = fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (inputMethodManager != null && inputMethodManager.isActive) {
            val content: View = fragment.requireActivity().findViewById<View>(android.R.id.content)
            content.clearFocus()
            inputMethodManager.hideSoftInputFromWindow(content.windowToken, 1)
        }
    }
}
