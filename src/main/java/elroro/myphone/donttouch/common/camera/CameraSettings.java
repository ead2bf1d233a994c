/*
 * Final class with no members, so it holds no state and no behaviour.
 */
package elroro.myphone.donttouch.common.camera;

public final class CameraSettings {
}
