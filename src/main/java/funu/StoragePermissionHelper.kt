/*
 * Runs the storage permission flow in two stages. requestStoragePermission reports and shows an
 * in-app PermissionDialogFragment, whose OK button is handled by PermissionDialogOkListener2.
 * requestStoragePermissionWithDialog either calls onPermissionGranted at once, or reports the
 * system prompt and starts StoragePermissionTask. The callback may be null at every step.
 */
package funu

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.lenovo.anyshare.widget.dialog.custom.PermissionDialogFragment
import com.talnero.core.utils.permission.PermissionsUtils
import kotlin.jvm.internal.Ref

object StoragePermissionHelper {
    private val storagePermissions = arrayOf(
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_EXTERNAL_STORAGE"
    )

    interface PermissionCallback {
        fun onPermissionGranted()
        fun onShown()
        fun onConfirmed()
        fun onCancelled()
        fun onClosed()
    }

    private fun showPermissionDialog(
        activity: Activity,
        pvePage: String,
        useSysDialog: Boolean,
        callback: PermissionCallback?
    ) {
        val builder = PveStatsBuilder.create()
        builder.append(pvePage)
        builder.append("/PermissionDialog")
        // This path is reported as shown, and the OK listener reuses it as its page for the system
        // prompt.
        val pveCur = builder.build()

        StatsReporter.reportDialogShow(pveCur)

        val dialogBuilder = PermissionDialogFragment.builder()
        dialogBuilder.setPermissionTypes(arrayOf(PermissionDialogFragment.PermissionType.MYD_STORAGE))
        dialogBuilder.setOnOkListener(PermissionDialogOkListener2(callback, useSysDialog, activity, pvePage, pveCur))
        dialogBuilder.show(activity, "remindStoragePem")

        // onShown fires right after the show request.
        callback?.onShown()
    }

    @JvmStatic
    fun requestStoragePermission(
        activity: Activity,
        pvePage: String,
        useSysDialog: Boolean,
        callback: PermissionCallback?
    ) {
        showPermissionDialog(activity, pvePage, useSysDialog, callback)
    }

    internal fun postCallbackOnMainThread(activity: Activity, callback: PermissionCallback?) {
        // Posting runs the callback task later on the main looper, not inside the OK handler.
        Handler(Looper.getMainLooper()).post(PostCallbackTask(callback))
    }

    @JvmStatic
    fun requestStoragePermissionWithDialog(
        activity: Activity,
        pvePage: String,
        showDialog: Boolean,
        immediate: Boolean,
        callback: PermissionCallback?
    ) {
        val hasPermission = PermissionsUtils.hasPermissions(activity, storagePermissions)

        if (!hasPermission) {
            // The path sits in a Ref.ObjectRef that is handed to StoragePermissionTask, so both
            // share one holder.
            val pveCur = Ref.ObjectRef<String>()
            val builder = PveStatsBuilder.create()
            builder.append(pvePage)
            builder.append("/SysDialog")
            pveCur.element = builder.build()
            StatsReporter.reportPermissionShow(pveCur.element, "permission_storage_device", null)

            // showDialog and immediate are passed on to the task unchanged.
            TaskExecutor.execute(StoragePermissionTask(activity, pveCur, callback, immediate, showDialog, pvePage))
        } else {
            callback?.onPermissionGranted()
        }
    }
}
