// Stand-in for the separate admin app (com.garneto.admin, not in this project), whose MainActivity Settings' "Panel de administración" row starts: an activity hosting AdminPanelScreen with AlefApp's Hilt graph.
package com.garneto.stubs.admin

import android.content.ComponentName
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.garneto.app.AlefApp
import com.garneto.feature.admin.impl.AdminPanelScreen
import com.garneto.stubs.relay.RelayServer
import com.garneto.stubs.relay.str
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.robolectric.Shadows.shadowOf

/** The activity part of Hilt's generated base (as Hilt_MainActivity), so hiltViewModel() resolves the admin view models. */
class AdminAppStandIn : ComponentActivity(), GeneratedComponentManagerHolder {
    private val components by lazy { ActivityComponentManager(this) }
    override fun componentManager() = components
    override fun generatedComponent(): Any = components.generatedComponent()
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        components.savedStateHandleHolder.run { if (isInvalid) setExtras(defaultViewModelCreationExtras) }
        // The admin app's sign-in: the relay's admin token.
        (application as AlefApp).tokenStorage.adminToken = RelayServer.loadConfig().str("admin_token")
        setContent { AdminPanelScreen(onBack = ::finish) }
    }

    companion object {
        val component = ComponentName("com.garneto.admin", "com.garneto.admin.MainActivity")

        /** What the system does when the admin app is installed: its package and activity resolve. */
        fun install(context: Context) = shadowOf(context.packageManager).run {
            installPackage(PackageInfo().apply { packageName = component.packageName })
            addOrUpdateActivity(ActivityInfo().apply { packageName = component.packageName; name = component.className })
        }
    }
}
