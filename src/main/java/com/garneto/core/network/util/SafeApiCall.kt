package com.garneto.core.network.util

import com.garneto.core.network.dto.ApiError
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json
import retrofit2.Call
import retrofit2.Response

private val errorJson = Json { ignoreUnknownKeys = true }

/** Runs a Retrofit call and wraps its outcome in a [NetworkResult]; it never throws but on cancellation. */
suspend fun <T> safeApiCall(call: suspend () -> Response<T>): NetworkResult<T> = try {
    call().toNetworkResult()
} catch (e: CancellationException) {
    throw e
} catch (e: IOException) {
    NetworkResult.NetworkError
} catch (e: Exception) {
    NetworkResult.ApiError(e.javaClass.simpleName, e.message ?: "")
}

/** Blocking form for code that cannot suspend (the OkHttp authenticator): executes the Call. */
fun <T> safeApiCallBlocking(call: () -> Call<T>): NetworkResult<T> = try {
    call().execute().toNetworkResult()
} catch (e: IOException) {
    NetworkResult.NetworkError
} catch (e: Exception) {
    NetworkResult.ApiError(e.javaClass.simpleName, e.message ?: "")
}

// An error status becomes Error with the relay's message when its body holds one; 408, 429 and
// 5xx may succeed later.
private fun <T> Response<T>.toNetworkResult(): NetworkResult<T> {
    val body = body()
    if (isSuccessful) {
        return if (body != null) NetworkResult.Success(body) else NetworkResult.Error(code(), "Empty response body")
    }
    val text = errorBody()?.string()
        ?.let { runCatching { errorJson.decodeFromString(ApiError.serializer(), it).message }.getOrNull() }
        ?: message().ifBlank { "HTTP ${code()}" }
    val code = code()
    return NetworkResult.Error(code, text, code == 408 || code == 429 || code >= 500)
}
