package util

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import app.screen.Screen
import donttouchmyphone.antitheftalarm.iantitheft.R
import elroro.myphone.donttouch.ui.splash.SplashScreenActivity
import model.ShortcutConfig

/**
 * The launcher shortcuts: "uninstall" and, while protection is armed, "deactivate". Each opens the
 * splash with the target screen in KEY_SHORTCUT_TARGET_SCREEN. Disabled ones are removed.
 */
object ShortcutHelper {
    private const val ID_UNINSTALL = "shortcut_uninstall"
    private const val ID_DEACTIVATE = "shortcut_deactivate"

    fun updateShortcuts(context: Context, config: ShortcutConfig, isFeatureActive: Boolean) {
        val shortcuts = mutableListOf<ShortcutInfoCompat>()
        if (config.enableUninstall) {
            shortcuts += build(context, ID_UNINSTALL, R.string.shortcut_uninstall, Screen.UnInstallConfirmScreen)
        }
        if (config.enableDeactivate && isFeatureActive) {
            shortcuts += build(context, ID_DEACTIVATE, R.string.shortcut_deactivate, Screen.FeatureDeactivateScreen)
        }
        val kept = shortcuts.map { it.id }
        ShortcutManagerCompat.removeDynamicShortcuts(context, listOf(ID_UNINSTALL, ID_DEACTIVATE).filter { it !in kept })
        ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts)
    }

    private fun build(context: Context, id: String, label: Int, target: Screen): ShortcutInfoCompat {
        val intent = Intent(context, SplashScreenActivity::class.java)
            .setAction(Intent.ACTION_VIEW)
            .putExtra("KEY_SHORTCUT_TARGET_SCREEN", target.screenName)
        return ShortcutInfoCompat.Builder(context, id)
            .setShortLabel(context.getString(label))
            .setIcon(IconCompat.createWithResource(context, R.drawable.ic_shortcut))
            .setIntent(intent)
            .build()
    }
}
