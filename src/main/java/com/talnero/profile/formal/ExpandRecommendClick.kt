/*
 * Click handler that calls doExpandRecommendAuthors on the fragment with false and true.
 */
package com.talnero.profile.formal

import android.view.View

internal class ExpandRecommendClick(private val fragment: AuthorProfileFragment) :
    Function1<View, Unit> {
    override operator fun invoke(it: View) = fragment.doExpandRecommendAuthors(false, true)
}
