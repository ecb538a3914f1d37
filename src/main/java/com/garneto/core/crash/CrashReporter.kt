/*
 * Keeps crash reports as JSON files in app storage and posts them to a configured endpoint. The
 * config that install sets is read by both handleUncaughtException and sendPending, so neither
 * does anything before install has run. install also starts an upload of the files already stored,
 * on a thread of its own.
 */
package com.garneto.core.crash

import android.os.Build
import android.os.Looper
import android.util.Log
import org.json.JSONObject
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.UUID
import kotlin.random.Random

/**
 * Catches uncaught exceptions (through CrashExceptionHandler), turns each into a CrashReport,
 * stores it under files/crash_reports and, on the next install, sends the stored reports to the
 * configured endpoint. The handler that was installed before keeps being called afterwards.
 */
object CrashReporter {
    private const val TAG = "CrashReporter"
    private const val DIR = "crash_reports"

    /**
     * Volatile because install writes it on one thread while the crash handler and the upload
     * thread read it on others.
     */
    @Volatile
    private var config: CrashReporterConfig? = null
    private var previousHandler: Thread.UncaughtExceptionHandler? = null

    fun install(context: android.content.Context, config: CrashReporterConfig) {
        this.config = config
        val current = Thread.getDefaultUncaughtExceptionHandler()
        // A second install replaces the config but does not wrap its own handler again.
        // previousHandler keeps pointing at the handler found the first time.
        if (current !is CrashExceptionHandler) {
            previousHandler = current
            Thread.setDefaultUncaughtExceptionHandler(CrashExceptionHandler())
        }
        Thread({ sendPending(context) }, "crash-upload").start()
    }

    @JvmStatic
    fun handleUncaughtException(thread: Thread, throwable: Throwable) {
        try {
            val cfg = config
            // nextFloat lies in [0, 1). A rate of 1.0 stores every crash and 0 stores none; with a
            // rate of 0.25, a draw of 0.3 skips this crash.
            if (cfg != null && Random.nextFloat() < cfg.samplingRate) {
                store(cfg.context, buildReport(cfg, thread, throwable))
            }
        } catch (e: Throwable) {
            Log.e(TAG, "Cannot store crash report", e)
        } finally {
            // Runs even when building or storing the report throws, so the previous handler still
            // receives the crash.
            previousHandler?.uncaughtException(thread, throwable)
        }
    }

    internal fun buildReport(cfg: CrashReporterConfig, thread: Thread, throwable: Throwable): CrashReport {
        val info = runCatching { cfg.context.packageManager.getPackageInfo(cfg.packageName, 0) }.getOrNull()
        val stack = Log.getStackTraceString(throwable)
        // An identity check against the main looper's thread. A crash there is rated CRITICAL, as
        // is an OutOfMemoryError; anything else is rated HIGH.
        val mainThread = thread === Looper.getMainLooper()?.thread
        // The fingerprint hashes the exception class plus its top five frames. Crashes that differ
        // only in message or in deeper frames therefore share a fingerprint. The SHA-256 digest is
        // 32 bytes, printed as 64 hex characters.
        val frames = throwable.stackTrace.take(5).joinToString("|") { "${it.className}.${it.methodName}" }
        return CrashReport(
            id = UUID.randomUUID().toString(),
            packageName = cfg.packageName,
            appVersionCode = info?.longVersionCode?.toInt() ?: 0,
            appVersionName = info?.versionName ?: "",
            severity = when {
                throwable is OutOfMemoryError || mainThread -> CrashSeverity.CRITICAL
                else -> CrashSeverity.HIGH
            }.name,
            category = CrashCategory.CRASH.name,
            exceptionClass = throwable.javaClass.name,
            exceptionMessage = throwable.message,
            stackTrace = stack,
            threadName = thread.name,
            currentScreen = null,
            fingerprint = MessageDigest.getInstance("SHA-256")
                .digest("${throwable.javaClass.name}|$frames".toByteArray())
                .joinToString("") { "%02x".format(it) },
            logExcerpt = null,
            metadataJson = JSONObject().put("sdk", Build.VERSION.SDK_INT).put("model", Build.MODEL ?: "").toString(),
            createdAt = System.currentTimeMillis()
        )
    }

    /**
     * On Android's JSONObject, put with a null value removes the key. A null message, screen or
     * log excerpt is therefore absent from the JSON rather than written as null.
     */
    private fun toJson(r: CrashReport): String = JSONObject()
        .put("id", r.id).put("package_name", r.packageName)
        .put("app_version_code", r.appVersionCode).put("app_version_name", r.appVersionName)
        .put("severity", r.severity).put("category", r.category)
        .put("exception_class", r.exceptionClass).put("exception_message", r.exceptionMessage)
        .put("stack_trace", r.stackTrace).put("thread_name", r.threadName)
        .put("current_screen", r.currentScreen).put("fingerprint", r.fingerprint)
        .put("log_excerpt", r.logExcerpt).put("metadata_json", r.metadataJson)
        .put("created_at", r.createdAt).toString()

    private fun dir(context: android.content.Context) = File(context.filesDir, DIR).apply { mkdirs() }

    private fun store(context: android.content.Context, report: CrashReport) {
        File(dir(context), "${report.id}.json").writeText(toJson(report))
    }

    /** Sends every stored report; a report is deleted once the endpoint accepted it. */
    internal fun sendPending(context: android.content.Context) {
        val endpoint = config?.endpoint ?: return
        // listFiles returns null if the directory cannot be read, and then nothing is sent. Each
        // file is posted on its own connection.
        dir(context).listFiles { f -> f.name.endsWith(".json") }?.forEach { file ->
            try {
                val conn = URL(endpoint).openConnection() as HttpURLConnection
                try {
                    conn.requestMethod = "POST"
                    conn.doOutput = true
                    conn.connectTimeout = 10_000
                    conn.readTimeout = 10_000
                    conn.setRequestProperty("Content-Type", "application/json")
                    conn.outputStream.use { it.write(file.readBytes()) }
                    // Only a 2xx response deletes the file. Any other status, such as 500, or an
                    // exception leaves the file for the next call, and the loop moves on to the
                    // next file.
                    if (conn.responseCode in 200..299) file.delete()
                } finally {
                    conn.disconnect()
                }
            } catch (e: Exception) {
                Log.w(TAG, "Crash report upload failed: ${e.message}")
            }
        }
    }
}
