package com.renvelix.main

import android.view.ViewStub
import funu.ClickAction

internal class MainSubsSecondViewStub(private val fragment: MainSubsFragment) : ClickAction<ViewStub?> {
    override operator fun invoke(): ViewStub? {
        // Looks up the stub in the fragment's view, null once inflated; requireView throws if the
        // view is not created yet.
        return fragment.requireView().findViewById<ViewStub>(video.watchit.R.id.b29)
    }
}
