/*
 * Click handler that forwards to the fragment's handleRecommendAuthorsOptions and ignores the
 * clicked view.
 */
package com.talnero.profile.formal

import android.view.View

internal class RecommendOptionsClick(private val fragment: AuthorProfileFragment) :
    Function1<View, Unit> {
    override operator fun invoke(it: View) = fragment.handleRecommendAuthorsOptions()
}
