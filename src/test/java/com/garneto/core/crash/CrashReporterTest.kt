/*
 * Installs CrashReporter with a MockWebServer endpoint and follows one uncaught exception from a
 * JSON report stored under filesDir/crash_reports to its upload. The first response queued on the
 * server is a 503. The report has to stay on disk until a 201 is returned, and only then
 * disappears. The default handler that was in place before install must still receive the
 * exception. A second test checks that a crash on the calling test thread is rated CRITICAL,
 * whereas the worker thread's crash is rated HIGH.
 */
package com.garneto.core.crash

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CrashReporterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = MockWebServer()
    /**
     * The list is read again on every access, and it is empty when the directory does not exist
     * yet.
     */
    private val reports get() = File(context.filesDir, "crash_reports").listFiles()?.toList().orEmpty()

    @After fun tearDown() {
        // The default handler is JVM-wide, so it is reset here to keep the next test from
        // inheriting CrashExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(null)
        server.shutdown()
    }

    @Test fun uncaughtExceptionIsStoredThenSentAndPreviousHandlerStillRuns() {
        var passedOn: Throwable? = null
        // This earlier handler records whatever it is given, so the test can see that the reporter
        // passed the crash on.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn = e }
        server.enqueue(MockResponse().setResponseCode(503))
        server.start()
        val config = CrashReporterConfig(context, context.packageName, server.url("/v1/crash-reports").toString())
        CrashReporter.install(context, config)
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashExceptionHandler)

        val boom = IllegalStateException("boom")
        // A separately named thread is used so that its name appears in the report and the
        // severity for a thread other than main applies.
        val worker = Thread({ throw boom }, "worker-1")
        // join() returns only after the handlers have run, because the uncaught handler runs on
        // the dying thread before that thread ends.
        worker.start(); worker.join()

        assertSame(boom, passedOn)
        val stored = JSONObject(reports.single().readText())
        assertEquals("CRASH", stored.getString("category"))
        assertEquals("HIGH", stored.getString("severity"))
        assertEquals("java.lang.IllegalStateException", stored.getString("exception_class"))
        assertEquals("worker-1", stored.getString("thread_name"))
        assertEquals(41 to "0.7.0", stored.getInt("app_version_code") to stored.getString("app_version_name")) // the manifest's
        // Only the fingerprint's fixed length of 64 is pinned, not its value.
        assertEquals(64, stored.getString("fingerprint").length)

        // the endpoint refused the upload during install: the report stays until it is accepted
        CrashReporter.sendPending(context)
        assertEquals(1, reports.size)
        server.enqueue(MockResponse().setResponseCode(201))
        CrashReporter.sendPending(context)
        val sent = server.takeRequest(5, TimeUnit.SECONDS)!!
        // The uploaded body carries the exception message as well as its class.
        assertEquals("boom", JSONObject(sent.body.readUtf8()).getString("exception_message"))
        assertTrue(reports.isEmpty())
    }

    @Test fun mainThreadCrashIsCritical() {
        val config = CrashReporterConfig(context, context.packageName, "http://127.0.0.1:9/")
        // Under Robolectric the test body runs on the main thread, which is what makes this report
        // CRITICAL.
        val report = CrashReporter.buildReport(config, Thread.currentThread(), RuntimeException("x"))
        assertEquals("CRITICAL", report.severity)
    }
}
