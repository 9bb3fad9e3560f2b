/*
 * Each invoke returns a new weak reference to the stored context, while the initializer itself
 * keeps a strong reference.
 */
package com.renvelix.main

import android.content.Context
import funu.ClickAction
import java.lang.ref.WeakReference

internal class WeakContextInitializer(val context: Context) : ClickAction<WeakReference<Context>> {
    override fun invoke(): WeakReference<Context> {
        return WeakReference(context)
    }
}
