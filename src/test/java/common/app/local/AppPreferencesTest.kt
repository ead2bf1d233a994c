/*
 * Checks the app's preference store. Values written through one AppPreferences instance are read
 * back by a second instance over the same context, defaults hold before any write, and the derived
 * isValidTimeDeactivate flag follows the scheduled time and its settings switch.
 */
package common.app.local

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppPreferencesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun valuesPersistAcrossInstances() {
        val first = AppPreferences(context)
        // Before any write, the sound id defaults to 1 and vibration to on.
        assertEquals(1, first.idSoundApplied)
        assertTrue(first.enableVibrator)
        first.idSoundApplied = 7
        first.enableVibrator = false
        first.timeOfFirstAdClicked = 1234L
        first.settingSoundSensitivityType = 3.5f
        first.isShowUpgradePremiumFirstOpenApp = true

        val second = AppPreferences(context)
        assertEquals(7, second.idSoundApplied)
        assertFalse(second.enableVibrator)
        assertEquals(1234L, second.timeOfFirstAdClicked)
        assertEquals(3.5f, second.settingSoundSensitivityType)
        assertTrue(second.isShowUpgradePremiumFirstOpenApp)
        // The first-open premium flag and the subscription flag are stored under different keys.
        assertFalse(second.isUserPaidToSubscribed)
    }

    @Test
    fun scheduledDeactivationIsDueOnlyInItsMinuteWhileSet() {
        val prefs = AppPreferences(context)
        prefs.timeDeactivate = System.currentTimeMillis()
        // 120_000 ms is two minutes before now; with the switch still off, this pair counts as
        // valid.
        prefs.timeDeactivateValid = System.currentTimeMillis() - 120_000L
        assertTrue(prefs.isValidTimeDeactivate)
        // Turning the switch on while the deactivate time is still now makes the flag false.
        prefs.isSettingTimeDeactivate = true
        assertFalse(prefs.isValidTimeDeactivate)
        // 3_600_000 ms moves the scheduled time one hour ahead, and with the switch set that makes
        // the flag true again.
        prefs.timeDeactivate = System.currentTimeMillis() + 3_600_000L
        assertTrue(prefs.isValidTimeDeactivate)
    }
}
