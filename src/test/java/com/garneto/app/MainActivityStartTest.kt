/*
 * Checks app start under Robolectric. One test checks that AlefApp's component is the hand-written
 * SingletonC and that a fresh install shows the Onboarding texts. The other reads every ViewModel
 * class name the activity component lists and builds each through a ViewModelProvider on the
 * activity. composeTexts and nodeTexts collect the Text of every Compose semantics node under a
 * view tree.
 */
package com.garneto.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** App start: the hand-written Hilt component builds for AlefApp and a fresh install opens on Onboarding. */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    @Test fun freshInstallStartsOnOnboarding() {
        val app = ApplicationProvider.getApplicationContext<AlefApp>()
        assertTrue(app.generatedComponent() is AlefApp_HiltComponents.SingletonC)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the pending main-looper work so the first composition is done before the texts are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = composeTexts(activity.window.decorView)
        assertTrue(texts.toString(), "Bienvenido" in texts && "Crea tu PIN" in texts)
    }

    @Test fun everyHiltViewModelIsBuiltByTheComponent() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Each static String field of the generated LazyClassKeyProvider holds the class name of
        // one ViewModel the activity component can build.
        val names = Class.forName("com.garneto.app.DaggerAlefApp_HiltComponents_SingletonC\$ActivityCImpl\$LazyClassKeyProvider")
            .declaredFields.filter { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.type == String::class.java }
            .map { it.isAccessible = true; it.get(null) as String }
        // Adding or removing a Hilt ViewModel changes this count.
        assertEquals(30, names.size)
        val provider = ViewModelProvider(activity)
        for (name in names) {
            @Suppress("UNCHECKED_CAST") val type = Class.forName(name) as Class<ViewModel>
            // The default factory of a Hilt activity builds the ViewModel, so any missing binding
            // fails here.
            assertTrue(name, type.isInstance(provider[type]))
        }
    }

    /**
     * Walks the view tree down to each Compose root and reads its semantics tree.
     */
    private fun composeTexts(view: View): List<String> = when (view) {
        is ViewRootForTest -> nodeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodeTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::nodeTexts)
}
