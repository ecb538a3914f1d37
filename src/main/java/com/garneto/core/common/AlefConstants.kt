/*
 * Holds compile-time constants shared across the app: profile and device fallback IDs, detection
 * thresholds and embedding size, UI socket and IPC backoff settings, and one fixed
 * latitude/longitude pair.
 */
package com.garneto.core.common

object AlefConstants {
    const val DEFAULT_PROFILE_ID = "default_profile"
    const val DEVICE_ID_FALLBACK = "unknown_device"

    const val NMS_IOU_THRESHOLD = 0.3f

    const val UI_SOCKET_ENV_VAR = "ALEF_UI_SOCKET"
    const val IPC_BACKOFF_INIT_MS = 100L
    const val IPC_BACKOFF_MAX_MS = 5000L

    const val UI_SOCKET_NAME = "@alef-ui-sock"
    const val NMS_CONF_THRESHOLD = 0.5f
    const val DETECTION_EMBEDDING_DIM = 128

    const val COSINE_MATCH_THRESHOLD = 0.3147f

    const val CDMX_LAT = 19.4326
    const val CDMX_LNG = -99.1332
}
