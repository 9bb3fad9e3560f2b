package com.talnero.profile.formal

import android.view.View
import funu.SingleArgFunction

/**
 * Click handler that opens the recommend-authors options.
 */
internal class RecommendOptionsClick(private val fragment: AuthorProfileFragment) :
    SingleArgFunction<View, Unit> {
    override operator fun invoke(it: View) = fragment.handleRecommendAuthorsOptions()
}
