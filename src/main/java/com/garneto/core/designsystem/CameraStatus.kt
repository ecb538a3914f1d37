/*
 * Enumerates the three camera states LIVE, OFFLINE and LOADING.
 */
package com.garneto.core.designsystem

enum class CameraStatus { LIVE, OFFLINE, LOADING }
