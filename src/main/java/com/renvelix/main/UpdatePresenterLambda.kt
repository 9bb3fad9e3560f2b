/*
 * Each invoke builds a new UpdatePresenter for the fragment, passing null as its second argument.
 */
package com.renvelix.main

import com.lenovo.anyshare.update.presenter.UpdatePresenter
import funu.ClickAction

internal class UpdatePresenterLambda(
    private val fragment: BaseHomeFragment
) : ClickAction<UpdatePresenter> {
    override fun invoke() = UpdatePresenter(fragment, null)
}
