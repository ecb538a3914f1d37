/*
 * Checks a remote service for a newer build of the app and reports the outcome through a callback.
 * check starts a coroutine on the IO dispatcher, runs api.checkUpdate inside safeApiCall, and
 * turns the NetworkResult into this class's own Result before calling onResult.
 */
package com.garneto.core.network.util

import com.garneto.core.network.api.AlefApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Lógica de verificación de actualizaciones disponibles.
 *
 * Uso desde cualquier app Android:
 * ```kotlin
 * val checker = UpdateChecker(api, BuildConfig.VERSION_CODE, "com.example.app")
 * checker.check(lifecycleScope) { result ->
 *     when (result) {
 *         is UpdateChecker.Result.UpToDate -> { /* Al día */ }
 *         is UpdateChecker.Result.Available -> { /* Mostrar diálogo */ }
 *         is UpdateChecker.Result.Error -> { /* Log silencioso */ }
 *     }
 * }
 * ```
 */
class UpdateChecker(
    private val api: AlefApiService,
    private val currentVersionCode: Int,
    private val packageName: String
) {

    /**
     * Sealed, so a when over Result in the callback covers exactly these three outcomes.
     */
    sealed class Result {
        data object UpToDate : Result()
        data class Available(
            val versionName: String,
            val versionCode: Int,
            val mandatory: Boolean,
            val message: String?,
            val releaseNotes: String?
        ) : Result()
        data class Error(val message: String) : Result()
    }

    /**
     * Returns at once without waiting for the network call; the result arrives later through
     * onResult.
     */
    fun check(scope: CoroutineScope, onResult: (Result) -> Unit) {
        scope.launch(Dispatchers.IO) {
            val result = safeApiCall {
                api.checkUpdate(packageName, currentVersionCode)
            }

            // Each non-success NetworkResult becomes Result.Error, and Loading is reported as an
            // error too, so the caller only has to handle the three Result types.
            val mapped = when (result) {
                is NetworkResult.Success -> {
                    val data = result.data
                    // Only the server's updateAvailable flag decides the outcome, and the latest
                    // version fields are passed through unchanged without being compared with
                    // currentVersionCode here.
                    if (data.updateAvailable) {
                        Result.Available(
                            versionName = data.latestVersionName,
                            versionCode = data.latestVersionCode,
                            mandatory = data.mandatory,
                            message = data.updateMessage,
                            releaseNotes = data.releaseNotes
                        )
                    } else {
                        Result.UpToDate
                    }
                }
                is NetworkResult.Error -> Result.Error(result.message)
                is NetworkResult.ApiError -> Result.Error(result.message)
                is NetworkResult.NetworkError -> Result.Error("Sin conexión")
                is NetworkResult.Loading -> Result.Error("Cargando...")
            }

            // Runs on the IO dispatcher's thread, so any UI work inside onResult must switch to
            // the main thread itself.
            onResult(mapped)
        }
    }
}
