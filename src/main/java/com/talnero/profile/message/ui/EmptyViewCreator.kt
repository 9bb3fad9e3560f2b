package com.talnero.profile.message.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import funu.ClickAction
import video.watchit.R

/**
 * Builds the empty-state view for MessageCenterFragment and wires its single clickable child to
 * ActivityClickListener.
 */
internal class EmptyViewCreator(val fragment: MessageCenterFragment) : ClickAction<View> {
    override fun invoke(): View {
        val inflater = LayoutInflater.from(fragment.context)
        // The fragment's root is passed only for layout params, with attachToRoot false, so the
        // caller has to add the view; a non-ViewGroup root gives a null parent.
        val view = inflater.inflate(R.layout.mg, fragment.view as? ViewGroup, false)
        // Expects the inflated layout to contain the view with id awi.
        view.findViewById<View>(R.id.awi).setOnClickListener(
            ActivityClickListener(
                this
            )
        )
        return view
    }
}
