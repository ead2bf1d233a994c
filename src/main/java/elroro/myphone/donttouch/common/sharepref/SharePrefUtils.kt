/*
 * Reads values that SharePrefHelper stores, reusing its file and key so the two cannot drift
 * apart.
 */
package elroro.myphone.donttouch.common.sharepref

import android.content.Context

object SharePrefUtils {
    /**
     * The notification grant that SharePrefHelper.setNotificationGranted keeps.
     */
    fun canShowNotification(context: Context): Boolean =
        SharePrefHelper.prefs(context).getBoolean(SharePrefHelper.KEY_NOTIFICATION_GRANTED, false)
}
