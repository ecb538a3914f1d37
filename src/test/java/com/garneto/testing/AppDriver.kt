package com.garneto.testing

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import com.garneto.app.AlefApp
import com.garneto.app.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Launches MainActivity the way its host does and uses it as a user would, through Compose's semantics tree (the
 * Compose test rule would run MainActivity's deep-link effect before its NavHost has a graph). [prepare] runs on
 * AlefApp's injected TokenStorage before the launch; by default onboarding is done and the lock screen is off, so
 * the app opens on Home. Use a tall screen (`@Config(qualifiers = "h2000dp")`) so long lists compose every row.
 */
class AppDriver(intent: Intent? = null, prepare: AlefApp.() -> Unit = { home() }) {
    val app: AlefApp = ApplicationProvider.getApplicationContext<AlefApp>().apply(prepare).apply {
        // Endless animations (progress rings, pulses) would keep Robolectric's idle() drawing frames for ever.
        Settings.Global.putFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }
    init {
        // Compose's UI dispatchers outlive a test; one left by an earlier test may wait for a message or frame callback
        // that Robolectric's reset dropped, and would never run snapshot notifications or recompose this test's windows.
        val ui = AndroidUiDispatcher::class.java
        (ui.getDeclaredField("currentThread").apply { isAccessible = true }.get(null) as ThreadLocal<*>).remove()
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (f in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) ui.getDeclaredField(f).apply { isAccessible = true }.setBoolean(main, false)
        main.dispatch(EmptyCoroutineContext, Runnable {})
    }
    val controller: ActivityController<MainActivity> =
        (if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)).setup()
    val activity: MainActivity get() = controller.get()

    init { idle() }

    /** The current route of MainActivity's NavController (held only in a private field). */
    val route: String?
        get() = (MainActivity::class.java.getDeclaredField("navControllerRef").apply { isAccessible = true }
            .get(activity) as NavController?)?.currentDestination?.route

    /** Runs the main looper for 100 ms of its clock, so Choreographer frames (recomposition, transitions) run too. */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Every semantics node of every Compose window (dialogs and sheets included), depth first. Compose lays out
     *  in draw, which Robolectric does not run: each window is measured and laid out first, as the Compose test rule does. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun nodes(): List<SemanticsNode> = roots().onEach { it.measureAndLayoutForTest() }.flatMap { flatten(it.semanticsOwner.unmergedRootSemanticsNode) }

    /** Texts, edited values and content descriptions on screen. */
    fun texts(): List<String> = nodes().flatMap(::labels)

    /** The first node showing [text] (exactly, or containing it with [substring]), waiting up to 5 s. */
    fun node(text: String, substring: Boolean = false): SemanticsNode {
        var found: SemanticsNode? = null
        runCatching { awaitMain { found = nodes().firstOrNull { n -> labels(n).any { if (substring) text in it else it == text } }; found != null } }
            .onFailure { throw AssertionError("\"$text\" not on screen (route $route): ${texts()}") }
        return found!!
    }

    fun has(text: String, substring: Boolean = false) = texts().any { if (substring) text in it else it == text }

    /** Clicks the node showing [text], or the nearest clickable node around it. */
    fun click(text: String, substring: Boolean = false) = click(node(text, substring))

    /** Clicks [node], or the nearest clickable node around it. */
    fun click(node: SemanticsNode) = apply { clickable(node).config[SemanticsActions.OnClick].action!!.invoke(); idle() }

    /** [node] itself or its nearest ancestor that takes clicks. */
    fun clickable(node: SemanticsNode) = generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }

    /** The system back button. */
    fun back() = apply { activity.onBackPressedDispatcher.onBackPressed(); idle() }

    /** Scrolls the first scrollable list on screen until [text] is composed (long lists outgrow even a tall screen). */
    fun scrollTo(text: String) = apply {
        repeat(10) { if (!has(text)) nodes().first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 1000f).also { idle() } }
    }

    /** Types [value] into the text field whose label, placeholder or current text is [label]. */
    fun input(label: String, value: String) = apply {
        val start = node(label)
        val field = generateSequence(start) { it.parent }.firstOrNull { SemanticsActions.SetText in it.config }
            ?: throw AssertionError("\"$label\" is not a text field: ${texts()}")
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }

    /** Types [value] into the [index]th text field on screen. */
    fun input(index: Int, value: String) = apply {
        nodes().filter { SemanticsActions.SetText in it.config }[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }

    /** Windows of a stopped activity (one another app's activity came in front of) are not on screen. */
    private fun roots(): List<ViewRootForTest> = windowViews().flatMap(::composeRoots)
        .filter { it.view.findViewTreeLifecycleOwner()?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) != false }

    @Suppress("UNCHECKED_CAST")
    private fun windowViews(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)

    private fun labels(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    companion object {
        /** Onboarding done and no lock screen: MainActivity opens on Home. */
        fun AlefApp.home() {
            tokenStorage.onboardingCompleted = true
            tokenStorage.lockScreenEnabled = false
        }
    }
}
