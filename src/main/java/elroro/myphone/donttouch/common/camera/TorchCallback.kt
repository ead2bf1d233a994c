package elroro.myphone.donttouch.common.camera

/**
 * Torch changes as the camera service reports them to TorchController.
 */
interface TorchCallback {
    fun onTorchEnabled(enabled: Boolean)
    fun onTorchUnavailable()
}
