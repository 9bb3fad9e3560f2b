package funu

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.talnero.base.event.IEventData
import com.talnero.core.utils.permission.PermissionsUtils

/**
 * A fragment that stands in for its activity towards an [ActivityDelegateImpl]: what
 * [ActivityDelegate2.ActivityHost] asks of a page, as Kotlin properties.
 */
interface TargetFragmentHost {
    val targetActivity: FragmentActivity
    val handler: ActivityDelegate<*>
    val pageSession: String?
    val classPre: String?
    val classSimpleName: String?
    val classFullName: String?
    val pvePre: String?
    val topLayoutEx: Int
    val featureId: String
    val fragmentManagerEx: FragmentManager
    val loggerTag: String
    val bundleInstallStateUpdateListener: BundleInstallListener?
    val permissionRequestCallback: PermissionsUtils.PermissionRequestCallback
    val timingStartTag: String

    fun needSetOrientationEx(): Boolean
    fun setStatusBarColorEx()
    fun buildStatsExtraMapForPauseOrResume(extraMap: MutableMap<String, String>)
    fun setPermissionRequestListener(listener: PermissionsUtils.PermissionRequestCallback?)
    fun shouldStartFlashActivityOnResume(): Boolean
    fun shouldStopVideoPlay(): Boolean
    fun isEventTarget(eventType: Int, data: IEventData?): Boolean
    fun onEvent(eventType: Int, data: IEventData?): Boolean
}
