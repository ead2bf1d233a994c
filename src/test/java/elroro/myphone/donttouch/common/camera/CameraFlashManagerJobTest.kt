/*
 * Times how the real CameraFlashManager blinks the torch against Robolectric's camera shadow.
 * Torch-on callbacks are counted in an AtomicInteger because the blink loops run off the main
 * thread and the test waits in real time with Thread.sleep. Each test sets one preference, starts
 * a mode and reads the count after a fixed wait. stopAllFlashModes in tearDown and the sleep in
 * setUp keep one test's loops from lighting the torch in the next.
 */
package elroro.myphone.donttouch.common.camera

import android.app.Application
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.test.core.app.ApplicationProvider
import common.app.local.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCameraCharacteristics
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraFlashManagerJobTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = AppPreferences(app)
    private val flashes = AtomicInteger()
    private lateinit var manager: CameraFlashManager

    @Before
    fun setUp() {
        Thread.sleep(1500) // blink loops of earlier tests see their cleared flag and end
        val camera = app.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val flash = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        // A camera reporting FLASH_INFO_AVAILABLE true is needed, or the manager has no torch to
        // switch.
        shadowOf(camera).addCamera("0", flash)
        camera.registerTorchCallback(object : CameraManager.TorchCallback() {
            override fun onTorchModeChanged(id: String, enabled: Boolean) {
                // Only off-to-on changes are counted, so each blink adds exactly one.
                if (enabled) flashes.incrementAndGet()
            }
        }, null)
        manager = CameraFlashManager(app, prefs)
    }

    @After
    fun tearDown() = manager.stopAllFlashModes()

    /** Torch flashes in the first blink cycle (a cycle ends with 1200 ms dark). */
    private fun flashesInFirstCycle(): Int {
        manager.startFlashlight()
        val end = System.currentTimeMillis() + 10_000
        // Polls up to 10 s for the first flash, then waits 700 ms more. That stays short of the
        // 1200 ms dark gap that closes a cycle, so only the first cycle's flashes are counted.
        while (flashes.get() == 0 && System.currentTimeMillis() < end) Thread.sleep(5)
        Thread.sleep(700)
        return flashes.get()
    }

    @Test
    fun ringFlashBlinksThreeTimesPerCycleUnlessContinuous() {
        prefs.isTypeFlashContinuous = false
        assertEquals(3, flashesInFirstCycle())
    }

    @Test
    fun continuousRingFlashBlinksOncePerCycle() {
        prefs.isTypeFlashContinuous = true
        assertEquals(1, flashesInFirstCycle())
    }

    @Test
    fun sosToggledAgainWhileItsLoopSleepsLeavesOneLoopBlinking() {
        prefs.sosMode = true
        prefs.numberFlashSOS = -10 // 2 s on, 2 s off
        manager.toggleFlashlight(true)
        Thread.sleep(1000)
        manager.toggleFlashlight(true)
        Thread.sleep(3500)
        // lit at 0 s by the first loop and at 1 s by the second, dark from 3 s; the first has ended
        assertEquals(2, flashes.get())
    }

    @Test
    fun flashSwitchedOffMeansNoBlink() {
        prefs.isEnableFlashMod = false
        manager.startFlashlight()
        Thread.sleep(300)
        assertEquals(0, flashes.get())
    }
}
