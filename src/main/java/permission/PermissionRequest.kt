package permission

import android.Manifest
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import helper.PermissionUtils

/**
 * Asks the user for a runtime permission as soon as it is built and reports the answer to the
 * listener. A permission the platform does not have (notifications before Android 13) counts as
 * granted.
 */
class PermissionRequest private constructor(
    private val activity: ComponentActivity,
    private val type: PermissionType,
    private val listener: PermissionListener?
) {
    enum class PermissionType { PERMISSION_NOTIFICATION }

    private var launcher: ActivityResultLauncher<String>? = null

    private fun launch() {
        if (type == PermissionType.PERMISSION_NOTIFICATION && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            listener?.onGranted()
            return
        }
        val permission = Manifest.permission.POST_NOTIFICATIONS
        launcher = activity.activityResultRegistry.register(
            "permission_${type.name}", ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (granted) {
                listener?.onGranted()
            } else {
                listener?.onDeclined(!activity.shouldShowRequestPermissionRationale(permission))
            }
        }.also { it.launch(permission) }
    }

    /** Drops the pending request; a later answer is not reported. */
    fun cancel() {
        launcher?.unregister()
        launcher = null
    }

    class Builder(private val activity: ComponentActivity) {
        private var type = PermissionType.PERMISSION_NOTIFICATION
        private var listener: PermissionListener? = null

        fun setType(type: PermissionType) = apply { this.type = type }

        fun setListener(listener: PermissionListener) = apply { this.listener = listener }

        fun build(): PermissionRequest = PermissionRequest(activity, type, listener).also { it.launch() }
    }
}

fun Fragment.isNotificationEnabled(): Boolean = PermissionUtils.isNotificationGranted(requireContext())
