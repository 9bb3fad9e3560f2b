/*
 * Handles OK on the in-app storage permission dialog, first reporting onConfirmed. Without
 * useSysDialog, it posts the callback to the main thread. With useSysDialog, it reports an "/ok"
 * click for the dialog and asks for the system permission, passing the dialog's pveCur as the page
 * path.
 */
package funu

import android.app.Activity
import com.talnero.widget.dialog.base.DialogOkListener

class PermissionDialogOkListener2(
    private val callback: StoragePermissionHelper.PermissionCallback?,
    private val useSysDialog: Boolean,
    private val activity: Activity,
    private val pvePage: String,
    private val pveCur: String
) : DialogOkListener {

    override fun onOK() {
        callback?.onConfirmed()

        if (!useSysDialog) {
            StoragePermissionHelper.postCallbackOnMainThread(activity, callback)
        } else {
            val builder = PveStatsBuilder.create()
            builder.append(pvePage)
            builder.append("/PermissionDialog")
            StatsReporter.reportClick(builder.build(), "/ok")

            StoragePermissionHelper.requestStoragePermissionWithDialog(activity, pveCur, false, false, callback)
        }
    }
}
