package funu

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.talnero.base.event.IEventData
import com.talnero.core.utils.permission.PermissionsUtils

/**
 * The activity delegate of a page that a fragment hosts ([TargetFragmentHost]): the delegate
 * reaches the fragment through an [ActivityDelegate2.ActivityHost] that hands each call on.
 */
class ActivityDelegateImpl(target: TargetFragmentHost) :
    ActivityDelegate<ActivityDelegate2.ActivityHost>(TargetHost(target)) {

    private class TargetHost(private val target: TargetFragmentHost) : ActivityDelegate2.ActivityHost {
        override fun getTargetActivity(): FragmentActivity = target.targetActivity
        override fun getHandler(): ActivityDelegate2 = target.handler
        override fun getClassFullName(): String? = target.classFullName
        override fun getClassPre(): String? = target.classPre
        override fun getClassSimpleName(): String? = target.classSimpleName
        override fun getPageSession(): String? = target.pageSession
        override fun getPvePre(): String? = target.pvePre
        override fun getTopLayoutEx(): Int = target.topLayoutEx
        override fun getFeatureId(): String = target.featureId
        override fun getFragmentManagerEx(): FragmentManager = target.fragmentManagerEx
        override fun getLoggerTag(): String = target.loggerTag
        override fun getBundleInstallStateUpdateListener(): BundleInstallListener? = target.bundleInstallStateUpdateListener
        override fun getPermissionRequestCallback(): PermissionsUtils.PermissionRequestCallback = target.permissionRequestCallback
        override fun getTimingStartTag(): String = target.timingStartTag
        override fun needSetOrientationEx(): Boolean = target.needSetOrientationEx()
        override fun setStatusBarColorEx() = target.setStatusBarColorEx()
        override fun buildStatsExtraMapForPauseOrResume(map: MutableMap<String, String>) = target.buildStatsExtraMapForPauseOrResume(map)
        override fun setPermissionRequestListener(callback: PermissionsUtils.PermissionRequestCallback?) = target.setPermissionRequestListener(callback)
        override fun shouldStartFlashActivityOnResume(): Boolean = target.shouldStartFlashActivityOnResume()
        override fun shouldStopVideoPlay(): Boolean = target.shouldStopVideoPlay()
        override fun isEventTarget(eventType: Int, data: IEventData?): Boolean = target.isEventTarget(eventType, data)
        override fun onEvent(eventType: Int, data: IEventData?): Boolean = target.onEvent(eventType, data)
    }
}
