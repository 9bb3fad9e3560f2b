/*
 * Looks up the creator service through NavigationManager on every call and asks it to open a
 * route; if no service is found, nothing happens.
 */
package com.talnero.creatorcenter

import android.content.Context
import funu.CreatorService
import funu.NavigationManager

class CreatorCenter {

    companion object {

        private fun getService(): CreatorService? {
            return NavigationManager.getInstance().getService("/creator/service/creator", CreatorService::class.java)
        }

        fun openRoute(context: Context, route: String) {
            getService()?.startOnNewEngine(context, route)
        }

    }
}
