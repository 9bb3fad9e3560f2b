/*
 * Builds the method-to-resources map that LoginHelper loads once, lazily; each Triple holds a
 * drawable id, a string id and a color value.
 */
package com.talnero.profile.login

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.talnero.core.lang.AppContext
import kotlin.Triple
import video.watchit.R

/**
 * Maps each login method to its icon, label and color resources.
 */
internal object LoginMethodsProvider : () -> Map<String, Triple<Int, Int, Int>> {
    /**
     * The third element is a resolved color int, not a resource id: parsed from hex, TRANSPARENT,
     * or for phone read through the app context at the moment this runs.
     */
    override fun invoke(): Map<String, Triple<Int, Int, Int>> =
        mapOf(
            "facebook" to Triple(
                R.drawable.af6,
                R.string.aip,
               Color.parseColor("#1677F2")
            ),
            "google" to Triple(
                R.drawable.af7,
                R.string.aiq,
                Color.TRANSPARENT
            ),
            "phone" to Triple(
                R.drawable.af8,
                R.string.air,
                ContextCompat.getColor(AppContext.get(), R.color.cp)
            ),
            "email" to Triple(
                R.drawable.abm,
                R.string.a4s,
                Color.TRANSPARENT
            )
        )
}
