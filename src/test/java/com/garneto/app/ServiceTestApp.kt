package com.garneto.app

import android.app.Application
import android.app.Service
import com.garneto.app.service.RecordingService
import com.garneto.app.service.RecordingService_GeneratedInjector
import com.garneto.app.service.RecordingService_MembersInjector
import com.garneto.core.security.TokenStorage
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Test application in place of AlefApp (parked): its component answers the Hilt_ base of the recording service and
 * fills its @Inject field through the generated MembersInjector. pending/src/test holds the version that also serves
 * IpcConnectionService and BootReceiver (parked with them).
 */
class ServiceTestApp : Application(), GeneratedComponentManager<Any> {
    val tokenStorage by lazy { TokenStorage(this) }
    private val component = SingletonC()

    override fun generatedComponent(): Any = component

    inner class SingletonC : GeneratedComponent, ServiceComponentManager.ServiceComponentBuilderEntryPoint {
        override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
            override fun service(service: Service) = this
            override fun build(): ServiceComponent = ServiceC()
        }
    }

    inner class ServiceC : ServiceComponent, GeneratedComponent, RecordingService_GeneratedInjector {
        override fun injectRecordingService(recordingService: RecordingService) =
            RecordingService_MembersInjector.injectTokenStorage(recordingService, tokenStorage)
    }
}
