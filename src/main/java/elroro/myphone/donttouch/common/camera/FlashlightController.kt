/*
 * Contract for switching the flashlight on or off by a flag.
 */
package elroro.myphone.donttouch.common.camera

interface FlashlightController {
    fun toggleFlashlight(enabled: Boolean)
}
