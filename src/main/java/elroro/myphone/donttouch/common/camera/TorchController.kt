/*
 * Lazily picks the first camera with a flash and registers a torch callback on the main looper.
 * Changes for that camera update the unavailable flag and pass to the given TorchCallback.
 * setTorchEnabled and prepare set up on demand, release unregisters and clears the manager so the
 * next setup repeats the lookup, and restart does both in that order.
 */
package elroro.myphone.donttouch.common.camera

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper
import common.app.local.AppPreferences

/**
 * Switches the torch of the first camera that has a flash, through CameraManager. Without such
 * a camera setTorchEnabled does nothing and isUnavailable is true.
 */
class TorchController(
    private val context: Context,
    appPreferences: AppPreferences,
    private val callback: TorchCallback,
) {
    /**
     * Null means not set up; ensureInitialized uses it as its guard.
     */
    private var cameraManager: CameraManager? = null
    private var cameraId: String? = null

    /**
     * Written by the main-looper callback and by whatever thread calls setTorchEnabled, so reads
     * in isUnavailable see the latest value.
     */
    @Volatile
    private var unavailable = false

    private val torchCallback = object : CameraManager.TorchCallback() {
        override fun onTorchModeChanged(id: String, enabled: Boolean) {
            // Events for other camera ids are ignored.
            if (id != cameraId) return
            unavailable = false
            callback.onTorchEnabled(enabled)
        }

        override fun onTorchModeUnavailable(id: String) {
            if (id != cameraId) return
            unavailable = true
            callback.onTorchUnavailable()
        }
    }

    @Synchronized
    fun ensureInitialized() {
        if (cameraManager != null) return
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Null when no camera reports FLASH_INFO_AVAILABLE as true; setTorchEnabled then returns
        // without acting.
        cameraId = manager.cameraIdList.firstOrNull {
            manager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
        }
        unavailable = cameraId == null
        manager.registerTorchCallback(torchCallback, Handler(Looper.getMainLooper()))
        cameraManager = manager
    }

    fun prepare() = ensureInitialized()

    /**
     * A camera in use elsewhere refuses the torch: that counts as unavailable, not as an error.
     */
    fun setTorchEnabled(on: Boolean) {
        ensureInitialized()
        val id = cameraId ?: return
        try {
            cameraManager?.setTorchMode(id, on)
        } catch (e: Exception) {
            unavailable = true
            callback.onTorchUnavailable()
        }
    }

    @Synchronized
    fun release() {
        cameraManager?.unregisterTorchCallback(torchCallback)
        cameraManager = null
    }

    fun isUnavailable(): Boolean = unavailable

    fun restart() {
        release()
        ensureInitialized()
    }
}
