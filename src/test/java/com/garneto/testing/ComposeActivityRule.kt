package com.garneto.testing

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** createComposeRule hosts content in a ComponentActivity, which the app manifest does not declare: use as
 *  `@get:Rule(order = 0) val host = ComposeActivityRule()` before `@get:Rule(order = 1) val compose = createComposeRule()`. */
class ComposeActivityRule : ExternalResource() {
    override fun before() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
    }
}
