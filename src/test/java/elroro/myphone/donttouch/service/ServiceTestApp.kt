package elroro.myphone.donttouch.service

import android.app.Application
import android.app.Service
import common.app.local.AppPreferences
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import elroro.myphone.donttouch.common.camera.CameraFlashManager

/**
 * Test application standing in for the app component (DaggerAppComponent is not in the build
 * yet): it injects the service and the receiver through their members injectors, as
 * DaggerAppComponent does, with the real AppPreferences and CameraFlashManager.
 */
class ServiceTestApp : Application(), GeneratedComponentManager<Any> {
    val prefs by lazy { AppPreferences(this) }
    private val camera by lazy { CameraFlashManager(this, prefs) }

    private val component = object : GeneratedComponent, RebootReceiverInjector,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint {
        override fun inject(receiver: RebootReceiver) = RebootReceiver_MembersInjector.injectLocal(receiver, prefs)

        override fun serviceComponentBuilder() = object : ServiceComponentBuilder {
            override fun service(service: Service) = this
            override fun build(): ServiceComponent = object : ServiceComponent, ServiceInjector {
                override fun inject(service: DontTouchService) {
                    DontTouchService_MembersInjector.injectLocal(service, prefs)
                    DontTouchService_MembersInjector.injectCamera(service, camera)
                }
            }
        }
    }

    override fun generatedComponent(): Any = component
}
