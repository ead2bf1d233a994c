package elroro.myphone.donttouch.service

/**
 * The commands DontTouchService takes: status travels as the String extra under
 * DontTouchService.ACTION_KEY, in a broadcast with that action or in the start intent.
 */
enum class ClapAction(val status: String) {
    StartClapFindPhone("start"),
    RestartClapFindPhone("restart"),
    PauseClapFindPhone("pause"),
    StopClapFindPhone("stop"),
    NotificationClapFindPhone("notification"),
}
