package com.garneto.app

import android.app.Application
import android.app.Service
import com.garneto.app.receiver.BootReceiver
import com.garneto.app.receiver.BootReceiver_GeneratedInjector
import com.garneto.app.service.IpcConnectionService
import com.garneto.app.service.IpcConnectionService_GeneratedInjector
import com.garneto.app.service.IpcConnectionService_MembersInjector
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
 * Test application in place of AlefApp, whose onCreate starts the IPC service, sockets and sync: its component answers
 * the Hilt_ bases of the services and the boot receiver and fills their @Inject fields through the generated
 * MembersInjectors, so service and receiver tests see only what they start themselves.
 */
class ServiceTestApp : Application(), GeneratedComponentManager<Any> {
    val tokenStorage by lazy { TokenStorage(this) }
    private val component = SingletonC()

    override fun generatedComponent(): Any = component

    inner class SingletonC : GeneratedComponent, BootReceiver_GeneratedInjector,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint {
        override fun injectBootReceiver(bootReceiver: BootReceiver) = Unit
        override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
            override fun service(service: Service) = this
            override fun build(): ServiceComponent = ServiceC()
        }
    }

    inner class ServiceC : ServiceComponent, GeneratedComponent, IpcConnectionService_GeneratedInjector,
        RecordingService_GeneratedInjector {
        override fun injectIpcConnectionService(ipcConnectionService: IpcConnectionService) =
            IpcConnectionService_MembersInjector.injectTokenStorage(ipcConnectionService, tokenStorage)
        override fun injectRecordingService(recordingService: RecordingService) =
            RecordingService_MembersInjector.injectTokenStorage(recordingService, tokenStorage)
    }
}
