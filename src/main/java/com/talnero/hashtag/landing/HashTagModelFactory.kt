/*
 * Supplies the lazy initializer for the landing activity's model, obtaining the model for the
 * given activity.
 */
package com.talnero.hashtag.landing

import com.talnero.hashtag.landing.model.HashTagLandingModel

internal class HashTagModelFactory(private val activity: HashTagLandingActivity) : () -> HashTagLandingModel {
    override fun invoke(): HashTagLandingModel {
        return HashTagLandingModel.obtain(activity)
    }
}
