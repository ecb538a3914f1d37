package com.garneto.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavController
import com.garneto.stubs.ipc.VisionEngineStandIn
import com.garneto.stubs.relay.RelayServer
import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (not in the normal test run; `mvn -B test -Dtest=StartApp`): starts the relay replacement and the
 * engine stand-in, lets Robolectric create AlefApp and launch MainActivity, prints the texts on screen and the nav
 * route, and writes target/screenshots/start.png where Robolectric's native graphics library exists for this
 * OS/arch (nativeruntime-dist-compat 1.0.19 has none for linux/aarch64); elsewhere it runs without the PNG.
 */
@RunWith(StartApp.Runner::class)
class StartApp {
    /** Runs the one method that fits: native graphics must not be asked for where its library is missing. */
    class Runner(k: Class<*>) : RobolectricTestRunner(k) {
        override fun getChildren() = super.getChildren().filter { (it.name == "startWithPng") == nativeRuntime() }
    }

    companion object {
        @JvmStatic @BeforeClass fun hosts() { RelayServer.ensureStarted(); VisionEngineStandIn.start() }

        fun nativeRuntime(): Boolean {
            val os = System.getProperty("os.name").lowercase()
            val arch = System.getProperty("os.arch").let { if (it == "amd64") "x86_64" else it }
            val lib = when {
                os.contains("linux") -> "native/linux/$arch/librobolectric-nativeruntime.so"
                os.contains("mac") -> "native/mac/$arch/librobolectric-nativeruntime.dylib"
                else -> "native/windows/$arch/robolectric-nativeruntime.dll"
            }
            return StartApp::class.java.classLoader!!.getResource(lib) != null
        }
    }

    @Test fun start() { boot() }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun startWithPng() {
        val root = boot()
        val w = 1080; val h = 1920
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, w, h)
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File("target/screenshots/start.png").apply { parentFile.mkdirs() }
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${out.absolutePath}")
    }

    private fun boot(): View {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        printTexts(activity.window.decorView)
        // MainActivity holds its NavController only in this private field
        val nav = MainActivity::class.java.getDeclaredField("navControllerRef").apply { isAccessible = true }
        println("Route: ${(nav.get(activity) as NavController?)?.currentDestination?.route}")
        return activity.window.decorView
    }

    /** Text and ContentDescription of each semantics node, indented by depth (the Compose test rule would run
     *  MainActivity's deep-link effect before its NavHost has a graph). */
    private fun printTexts(view: View) {
        if (view is ViewRootForTest) printNode(view.semanticsOwner.unmergedRootSemanticsNode, "")
        else if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    private fun printNode(node: SemanticsNode, indent: String) {
        val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { "[$it]" }
        if (texts.isNotEmpty()) println(indent + texts.joinToString(" "))
        node.children.forEach { printNode(it, "$indent  ") }
    }
}
