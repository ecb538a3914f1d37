package com.garneto.testing

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/** Robolectric calls this before it creates each test's AlefApp, so its Hilt component opens the databases anew. */
class FreshDatabases : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = dropDatabaseSingletons()
}
