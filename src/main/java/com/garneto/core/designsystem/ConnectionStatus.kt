package com.garneto.core.designsystem

/** Link state shown by [ScreenHeader]. */
enum class ConnectionStatus { ONLINE, CONNECTING, OFFLINE }
