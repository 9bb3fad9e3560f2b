/*
 * Forwards a stacktrace, message and type to CrashReporter, but only when the crash module found
 * in Medusa has an enabled CrashConfig.
 */
package com.talnero.flutter.plugin.method

import android.content.Context
import com.talnero.medusa.core.Medusa
import com.talnero.medusa.crash.CrashConfig
import com.talnero.medusa.crash.CrashModule
import com.talnero.medusa.crash.CrashReporter
import funu.RequestHolder

class MedusaHandler(context: Context) : RequestHolder(context) {
    fun reportError(
        stacktrace: String,
        msg: String,
        type: String
    ) {
        // Lookup is by simple class name; if nothing is registered, the !! throws.
        val crashModule =
            Medusa.getInstance().findModule(CrashModule::class.java.simpleName)!!
        val config = crashModule.config as CrashConfig
        if (config.enabled) {
            CrashReporter.report(mContext, stacktrace, msg, type)
        }
    }

}
