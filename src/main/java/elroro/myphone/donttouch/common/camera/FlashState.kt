package elroro.myphone.donttouch.common.camera

/**
 * What CameraFlashManager reports about the torch and its blink modes.
 */
sealed class FlashState {
    data class TorchEnabled(val enabled: Boolean) : FlashState()
    object TorchUnavailable : FlashState()
    data class Mode(val on: Boolean) : FlashState()
    data class Active(val on: Boolean) : FlashState()
}
