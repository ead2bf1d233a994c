package elroro.myphone.donttouch.service

import android.content.Context
import android.content.Intent
import common.app.local.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Reached by the service's reboot alarm and by BOOT_COMPLETED: while protection is on and the
 * service is gone, it starts the service again with the start command, so it watches again.
 */
@AndroidEntryPoint
class RebootReceiver : Hilt_RebootReceiver() {
    @Inject
    lateinit var sharePref: AppPreferences

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (!sharePref.isActiveFeature || ServiceHelper.isServiceRunning(context)) return
        try {
            context.startService(
                Intent(context, DontTouchService::class.java)
                    .putExtra(DontTouchService.ACTION_KEY, ClapAction.StartClapFindPhone.status)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
