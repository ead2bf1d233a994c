/*
 * Runs the real application's Hilt graph under Robolectric. The service and receiver are created
 * through their normal lifecycle calls and compared by identity, and an activity is compared with
 * the dialog fragment it hosts. View models are obtained through ViewModelProvider across a
 * recreate and a second activity. The last test builds the generated component without its
 * application context module and checks the error message.
 */
package elroro.myphone.donttouch

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.internal.modules.ApplicationContextModule
import elroro.myphone.donttouch.common.camera.CameraFlashManager
import elroro.myphone.donttouch.service.DontTouchService
import elroro.myphone.donttouch.service.RebootReceiver
import elroro.myphone.donttouch.ui.main.MainSharedViewModel
import elroro.myphone.donttouch.ui.main.home.MainHostViewModel
import elroro.myphone.donttouch.ui.main.uninstall.UninstallActivity
import elroro.myphone.donttouch.ui.main.uninstall.UninstallDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The application's graph injects the service, the receiver, an activity and its fragment, and
 * builds view models through Hilt's factory.
 */
@RunWith(RobolectricTestRunner::class)
class InjectionJobTest {
    private val app = ApplicationProvider.getApplicationContext<FindPhoneApplication>()

    @Test
    fun serviceAndReceiverGetTheApplicationSingletons() {
        val service = Robolectric.buildService(DontTouchService::class.java).create().get()
        val receiver = RebootReceiver()
        // Hilt injects a receiver inside onReceive, so its fields are read only after this call.
        receiver.onReceive(app, Intent(app, RebootReceiver::class.java))

        // assertSame checks identity, so both objects hold the one application-scoped instance.
        assertSame(service.sharePrefLocal, receiver.sharePref)
        assertTrue(service.cameraFlashManager is CameraFlashManager)
    }

    @Test
    fun activityAndFragmentInjectedAndViewModelsFromHiltFactory() {
        val controller = Robolectric.buildActivity(UninstallActivity::class.java).setup()
        val activity = controller.get()
        // single() also requires exactly one UninstallDialog to be attached after setup.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<UninstallDialog>().single()

        assertSame(activity.sharePrefLocal, dialog.appPreferences)
        assertSame(activity.remoteConfigRepo, dialog.remoteConfigRepo)
        val shared = ViewModelProvider(activity)[MainSharedViewModel::class.java]
        assertTrue(ViewModelProvider(dialog)[MainHostViewModel::class.java] is MainHostViewModel)

        // The retained component outlives a rotation; the new activity is injected again.
        controller.recreate()
        // The same view model comes back after recreate because the view model store survives the
        // configuration change.
        assertSame(shared, ViewModelProvider(controller.get())[MainSharedViewModel::class.java])
        assertSame(activity.remoteConfigRepo, controller.get().remoteConfigRepo)
        // Another activity gets its own view model but the same singletons.
        val other = Robolectric.buildActivity(UninstallActivity::class.java).setup().get()
        // A different activity has its own view model store, so it gets a new instance.
        assertNotSame(shared, ViewModelProvider(other)[MainSharedViewModel::class.java])
        assertSame(activity.sharePrefLocal, other.sharePrefLocal)
        // A class outside the key set goes to the default factory.
        assertTrue(ViewModelProvider(other)[PlainViewModel::class.java] is PlainViewModel)
    }

    @Test
    fun componentNeedsItsApplicationContext() {
        // The failure happens in build(), before any injection takes place.
        val error = assertThrows(IllegalStateException::class.java) { DaggerAppComponent.builder().build() }
        assertEquals(ApplicationContextModule::class.java.canonicalName + " must be set", error.message)
    }

    class PlainViewModel : ViewModel()
}
