package com.talnero.profile.formal

import android.view.View
import funu.SingleArgFunction

internal class ExpandRecommendClick(private val fragment: AuthorProfileFragment) :
    SingleArgFunction<View, Unit> {
    /**
     * Expands the recommended authors list with the flags false and true.
     */
    override operator fun invoke(it: View) = fragment.doExpandRecommendAuthors(false, true)
}
